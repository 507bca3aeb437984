/*
 * Applies the web view settings for the attached page and builds its user agent once. The agent
 * string is the WebView default plus the extension and version fields below. It is stored on the
 * page, so later calls reuse it, and the fields must therefore be set before the first
 * applyWebSettings call.
 */
package webview

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView

class UserAgentConfigurator: BaseWebPageHandler() {
    /**
     * These defaults go into the agent unless changed before it is built.
     */
    var locale = "id"
    var version = "1"
    var appVersion = "0.0.1"
    var rnVersion = "0.0.1"
    var livechatVersion = "10001"
    var extension = ""

    @SuppressLint("SetJavaScriptEnable")
    fun applyWebSettings() {
        // Does nothing until attach has supplied a page that has a web view.
        val webPage = webPage ?: return
        val webSettings = webView?.settings ?: return
        if (TextUtils.isEmpty(webPage.mUserAgent)) {
            // With the defaults the suffix reads " LiveChat locale/id version=1 appver=0.0.1
            // rnver=0.0.1 livechatver=10001", and a non-empty extension sits directly after the
            // default string.
            webPage.mUserAgent = webSettings.userAgentString +
                    "$extension LiveChat" +
                    " locale/$locale" +
                    " version=$version" +
                    " appver=$appVersion" +
                    " rnver=$rnVersion" +
                    " livechatver=$livechatVersion"
            "userAgent:${webPage.mUserAgent}"
        }
        // This runs on every call, so a user agent already stored on the page is reapplied
        // unchanged.
        webSettings.userAgentString = webPage.mUserAgent
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLoadWithOverviewMode(false)
        webSettings.setUseWideViewPort(false)
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        val appFlags = webView?.context?.applicationInfo?.flags ?: 0
        // Remote debugging follows the app's debuggable flag; with no context the flags count as 0
        // and debugging stays off.
        WebView.setWebContentsDebuggingEnabled((appFlags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webSettings.setDomStorageEnabled(true)
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}

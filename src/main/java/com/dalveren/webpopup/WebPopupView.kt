/*
 * A WebView that sets up its own settings when constructed. It first applies an optional user
 * agent from a shared static provider, then enables JavaScript, DOM storage and file access. It
 * also turns off overview and wide-viewport scaling and raises render priority.
 */
package com.dalveren.webpopup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class WebPopupView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    interface UserAgentProvider {
        fun provideUserAgent(defaultUserAgent: String): String?
    }

    companion object {
        /**
         * Static and shared by all instances, so it must be set before a view is created. Changing
         * it later does not affect views that already exist.
         */
        @JvmStatic
        var userAgentProvider: UserAgentProvider? = null
    }

    init {
        settings.apply {
            userAgentProvider?.let {
                val defaultUserAgent = it.provideUserAgent(userAgentString ?: "")
                // A null from the provider keeps the WebView's default user agent.
                if (defaultUserAgent != null) {
                    userAgentString = defaultUserAgent
                }
            }
            javaScriptEnabled = true
            // the WebView AppCache setters (path, max size, enabled) are gone from API 33
            domStorageEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = false
            useWideViewPort = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

    }
}

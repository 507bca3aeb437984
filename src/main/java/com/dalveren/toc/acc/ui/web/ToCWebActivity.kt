/*
 * Hosts a web page in a WebView whose script can call native modules through a WebBridge: page
 * orientation, pushing navigation paths, popping with data, and device fingerprint lookup. The url
 * arrives as WebData in the launching intent and is read back through getParam. onCreate sets the
 * content view and configures the WebView, then attaches the bridge and loads the url. Afterwards,
 * lifecycle, back, permission and activity-result callbacks are forwarded to the bridge so its
 * modules can react.
 */
package com.dalveren.toc.acc.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.databinding.SpActivityTocInternalWebBinding
import com.dalveren.toc.acc.network.UserAgentHelper
import com.dalveren.toc.acc.ui.web.bridge.ConfigurePageModuleImpl
import com.dalveren.toc.acc.ui.web.bridge.NavigateModuleImpl
import com.dalveren.toc.acc.ui.web.bridge.MelriLioModuleImpl
import app.navigator.core.IntentUtils
import app.navigator.core.JsonBean
import bridge.security.GetDeviceFingerprintModule
import webbridge.WebBridge
import screen.ScreenNavigable

class ToCWebActivity : AppCompatActivity(), ScreenNavigable<ToCWebActivity.WebData> {

    private val binding by lazy { SpActivityTocInternalWebBinding.inflate(layoutInflater) }

    /**
     * Built lazily and first touched in onCreate; both navigation modules share the module-wide
     * navigator.
     */
    private val webBridge: WebBridge by lazy {
        WebBridge.Builder()
            .addModule(ConfigurePageModuleImpl(this))
            .addModule(NavigateModuleImpl(this, ToCAccModuleInternal.navigator))
            .addModule(MelriLioModuleImpl(this, ToCAccModuleInternal.navigator))
            .addModule(GetDeviceFingerprintModule(this, ToCAccModuleInternal.digitalProvider))
            .build()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            // Feeds the WebView's default user agent through UserAgentHelper and uses whatever it
            // returns.
            userAgentString = UserAgentHelper.processUserAgent(userAgentString)
        }
        // Setting a plain WebViewClient keeps link loads inside this WebView instead of handing
        // them to an external browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bridge sees each result first, then the navigator; both receive every result
        // regardless of requestCode.
        webBridge.onActivityResult(this, requestCode, resultCode, data)
        ToCAccModuleInternal.navigator.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The bridge gets first refusal, and the activity closes normally only when the bridge
        // reports the press unhandled.
        if (!webBridge.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWebView()
        // Attaching before loadUrl puts the bridge in place before the page starts running script.
        webBridge.attachView(binding.webView)
        binding.webView.loadUrl(getParam().url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webBridge.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webBridge.onHideView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webBridge.onRequestPermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        webBridge.onShowView()
    }

    override fun onNavigationResult(resultCode: Int, fromScreen: String?, data: JsonObject?) {

    }

    override fun getScreenName(): String {
        // The page url doubles as the screen name, so two instances differ only by url.
        return getParam().url
    }

    override fun getParam(): WebData {
        return IntentUtils.extractData(intent, WebData::class.java)
    }

    data class WebData(val url: String) : JsonBean()

}

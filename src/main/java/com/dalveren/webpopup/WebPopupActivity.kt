/*
 * Shows a web page in a small, fixed-size popup window, with the web view wired to a bridge.
 * onCreate inflates and sizes the layout, adds a client that drives a progress wheel, sets the
 * user agent, attaches the bridge and loads the URL taken from the launching intent. The lifecycle
 * callbacks then forward to that same bridge instance. Subclasses can override the three open
 * methods to supply a different bridge, URL or user agent.
 */
package com.dalveren.webpopup

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import databinding.WebPopupActivityBinding
import app.navigator.core.NavigationIntent
import app.webbridge.BridgeHost
import app.bridge.popview.MelriLioHandler
import webbridge.WebBridge
import kotlin.math.roundToInt

open class WebPopupActivity : AppCompatActivity() {

    companion object {
        /**
         * Sizes are in dp and are converted to pixels in onCreate. At density 2.0, 305 dp becomes
         * 610 px and 285 dp becomes 570 px.
         */
        const val DEFAULT_WIDTH = 305
        const val DEFAULT_HEIGHT = 285
        /**
         * Key read from the NavigationIntent data to find the page to load.
         */
        const val EXTRA_URL = "url"
    }

    private lateinit var binding: WebPopupActivityBinding
    /**
     * Set in onCreate, which must run before the lifecycle forwarders below use it.
     */
    private lateinit var webBridge: WebBridge

    /**
     * Called once in onCreate. The default bridge registers one module, built with this activity.
     */
    open fun createWebBridge(): WebBridge {
        return WebBridge.Builder()
            .addModule(MelriLioHandler(this))
            .build()
    }

    open fun getInitialUrl(): String {
        val navigationIntent = NavigationIntent(this.intent)
        // Any exception thrown here is caught in onCreate, and then no page is loaded.
        return navigationIntent.data[EXTRA_URL].asString
    }

    /**
     * By default, passes through the WebView's own user agent, or an empty string when that is
     * null.
     */
    open fun getUserAgentString(defaultUserAgent: String): String {
        return defaultUserAgent
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebPopupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // update width and height
        val layoutParams = binding.root.layoutParams
        // applyDimension scales the dp value by the screen density, and roundToInt rounds the
        // result to the nearest pixel.
        layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_WIDTH.toFloat(),
            resources.displayMetrics
        ).roundToInt()
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_HEIGHT.toFloat(),
            resources.displayMetrics
        ).roundToInt()

        // Assigning the params back makes the root view take the new size.
        binding.root.layoutParams = layoutParams

        // Wrapping content lets the window shrink to the fixed-size root instead of filling the
        // screen.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // The wheel is shown when a load starts and hidden when it finishes or reports an error.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                runOnUiThread {
                    binding.progressWheel.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                runOnUiThread {
                    binding.progressWheel.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Hiding the wheel here keeps it from spinning on after a failed load.
                super.onReceivedError(view, request, error)
                runOnUiThread {
                    binding.progressWheel.visibility = View.GONE
                }
            }
        }

        val settings = binding.webView.settings
        settings.apply {
            settings.userAgentString = getUserAgentString(userAgentString ?: "")
        }

        // The bridge is created and attached before loadUrl, so it is in place when the page
        // starts running.
        webBridge = createWebBridge()
        BridgeHost(webBridge).attachView(binding.webView)

        try {
            binding.webView.loadUrl(getInitialUrl())
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webBridge.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        webBridge.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        webBridge.onShowView()
    }

    override fun onPause() {
        // The bridge is told the view is hidden before super.onPause, mirroring onResume, which
        // notifies it after super.
        webBridge.onHideView()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity itself is passed along, so the bridge can tie the result to this screen.
        webBridge.onActivityResult(this, requestCode, resultCode, data)
    }

}

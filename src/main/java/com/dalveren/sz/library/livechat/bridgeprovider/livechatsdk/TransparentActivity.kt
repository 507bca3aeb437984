/*
 * Shows the page from the "url" extra in a translucent activity wired to a live chat bridge.
 * onCreate builds the web view, creates the bridge from it and loads the page. It then lays a
 * transparent full-size overlay on top that closes the screen when tapped. When loading completes
 * the overlay is removed; a load error closes the screen. Pause and resume are passed on to the
 * web view, and back presses are ignored.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import permissionhandler.PermissionHandler
import permissionhandler.PermissionStore
import livechat.webpage.ResourceIds
import livechat.webpage.UrlModel
import livechat.webpage.WebPageView
import livechat.webpage.WebViewBridge
import app.resources5.LiveChatInitializer

class TransparentActivity : FragmentActivity() {
    var webView: WebPageView? = null
        private set
    private var bridge: WebViewBridge? = null
    var overlay: ImageView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = this.intent.getStringExtra("url")
        // finish() does not stop onCreate, so the rest still runs; the url is checked again before
        // loading.
        if (url == null) {
            finish()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        webView = createWebView()
        // createBridge reads webView!!, so createWebView must run first or this throws.
        bridge = createBridge()
        webView?.setBridge(bridge!!)
        webView?.disableReload()
        webView?.setProgressEnabled(false)
        if (url != null) {
            val webPageModel = UrlModel(url)
            webView?.load(webPageModel)
            webView?.setShouldEnableReload(false)
        }
        setContentView(webView)
        // Invisible overlay that closes the screen on tap until the page has loaded
        overlay = ImageView(this)
        // Alpha 0 hides the overlay while it still receives clicks.
        overlay?.alpha = 0f
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        // Added after setContentView, so it sits above the web view and catches taps first.
        addContentView(overlay, layoutParams)
        overlay?.setOnClickListener { finish() }
        webView?.setLoadListener(object : WebPageView.LoadListener {
            override fun onLoadStart() {
            }

            override fun onLoadError() {
                finish()
            }

            override fun onLoadComplete() {
                // GONE takes the overlay out of touch handling, so taps reach the loaded page.
                overlay?.visibility = View.GONE
            }
        })
    }

    /**
     * Empty and without super, so the back button never closes this screen.
     */
    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
        webView?.onHidden()
    }

    override fun onResume() {
        super.onResume()
        webView?.showWebView()
    }

    fun createBridge(): WebViewBridge? {
        // Resets the shared initializer before setting the permission provider and creating the
        // view, so each onCreate sets it up again; requested permissions are kept in the private
        // "permissionRequestedStore" preferences.
        LiveChatInitializer.reset()
        LiveChatInitializer.setPermissionProvider(PermissionHandler(PermissionStore(applicationContext.getSharedPreferences("permissionRequestedStore", Context.MODE_PRIVATE))))
        return LiveChatInitializer.initAndCreateView(
            this, webView!!)
    }

    fun createWebView(): WebPageView? {
        val webView = WebView(this)
        // A transparent background lets the translucent window show through behind the page.
        webView.setBackgroundColor(resources.getColor(ResourceIds.transparent))
        val builder = WebPageView.WebPageBuilder(this).setWebView(webView)
        builder.setExtension(" Sample Marketplace")
        return builder.build()
    }
}

/*
 * Shows the url passed in the intent in a transparent, full-screen web page backed by a JS bridge.
 * onCreate builds the web view first, then a bridge that reads that view, wires the two together
 * and loads the page. A see-through overlay on top closes the page on any tap until the first load
 * succeeds, and a failed load closes it too. The lifecycle overrides pass pause and resume on to
 * the web view and report each phase to ActivityLifecycleManager.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import base.BaseActivity
import bridgesdk.BridgeSdk
import webbridge.JsBridge
import webbridge.ResColors
import webbridge.UrlRequest
import webbridge.WebBridgeView
import permissionstore.PermissionStoreModule
import permissionstore.SharedPrefsStore

class TransparentActivity : BaseActivity() {

    /**
     * Null until onCreate runs; set to GONE after the first successful load so that touches reach
     * the page underneath.
     */
    var maskView: ImageView? = null
    private var webView: WebBridgeView? = null
    private var bridge: JsBridge? = null

    /**
     * Must run only after webView is assigned, because it dereferences webView with !!. Registers
     * a permission store backed by the "permissionRequestedStore" preferences file before it
     * creates the bridge.
     */
    fun createBridge(): JsBridge {
        val sdk = BridgeSdk
        sdk.init()
        val sharedPreferences = applicationContext.getSharedPreferences("permissionRequestedStore", 0)
        sdk.registerModule(PermissionStoreModule(SharedPrefsStore(sharedPreferences)))
        return sdk.createBridge(this, webView!!)
    }

    fun createWebBridgeView(): WebBridgeView {
        val webView = WebView(this)
        // Gives the plain WebView a transparent background before the builder wraps it and extends
        // its user agent.
        webView.setBackgroundColor( resources.getColor(ResColors.transparent))
        val builder = WebBridgeView.Builder(this)
        builder.setWebView(webView)
        builder.appendUserAgent(" Acme Storefront")
        return builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        val data = intent.getStringExtra("url")
        if (data == null) {
            finish()
        }
        window.addFlags(67108864)
        // The order matters here: the view must exist before createBridge reads it.
        webView = createWebBridgeView()
        bridge = createBridge()
        webView?.setBridge(bridge!!)
        webView?.setup()
        webView?.setLoadingEnabled(false)
        // finish() above does not end this method, so this guard is what skips the request when
        // the url extra is missing.
        if(data != null) {
            webView?.loadRequest(UrlRequest(data))
            webView?.setShouldEnableReload(false)
        }
        setContentView(webView)

        // Invisible full-screen overlay that closes the page on tap until loading succeeds
        maskView = ImageView(this)
        maskView?.alpha = 0F
        var layoutparams = FrameLayout.LayoutParams(  FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT)
        addContentView(maskView, layoutparams)
        maskView?.setOnClickListener { finish() }
        webView?.setLoadListener(object : WebBridgeView.LoadListener{
            override fun onLoadSuccess() {
                maskView?.visibility = View.GONE
            }

            override fun onLoadFailed() {
                finish()
            }

            override fun onLoadStarted() {
            }

        })

        ActivityLifecycleManager.createEnd(this@TransparentActivity)
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this@TransparentActivity)
        super.onResume()
        webView?.onResume()
        ActivityLifecycleManager.resumeEnd(this@TransparentActivity)
    }

    /**
     * Does not call super, so the back key does nothing here; in this class the page closes only
     * through an overlay tap or a failed load.
     */
    override fun onBackPressed() {
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this@TransparentActivity)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this@TransparentActivity)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this@TransparentActivity)
        super.onStart()
        ActivityLifecycleManager.startEnd(this@TransparentActivity)
    }

}

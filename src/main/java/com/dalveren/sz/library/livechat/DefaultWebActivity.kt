/*
 * Loads the web page URL from the launching intent into a WebPageView backed by a WebViewBridge
 * from LiveChatInitializer, in an AppCompat activity with an up arrow. As in
 * DefaultLiveChatActivity, the view must exist before createBridge runs, and page permission
 * requests go through a preferences-backed PermissionHandler. WebPermissionCallback converts the
 * results. Lifecycle, activity results and back presses are forwarded to the view and the bridge.
 * New intents are not handled here.
 */
package com.dalveren.sz.library.livechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import permissionhandler.PermissionHandler
import permissionhandler.PermissionStore
import livechat.webpage.UrlModel
import livechat.webpage.WebPageView
import livechat.webpage.WebViewBridge
import chatbot.ChatBotProvider
import app.resources5.LiveChatInitializer
import permission2.PermissionDisclosure
import permissionrequest.PermissionProvider

class DefaultWebActivity : AppCompatActivity() {
    private var webView: WebPageView? = null
    private var bridge: WebViewBridge? = null
    private var permissionHelper: PermissionHandler? = null

    companion object {
        /**
         * Also read by DefaultLiveChatActivity.onNewIntent to pull the URL out of its intents.
         */
        fun getUrlKey() = EXTRA_URL

        private const val EXTRA_URL = "url"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Action bar display options
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        val url = intent?.getStringExtra(EXTRA_URL)
        webView = createWebView()
        // Order matters: createBridge dereferences webView!!, so it fails if it runs before
        // createWebView.
        bridge = createBridge()
        webView!!.setBridge(bridge!!)
        // With no "url" extra, an empty view is shown.
        if (url != null) {
            webView!!.load(UrlModel(url))
        }
        webView?.setShouldEnableReload(false)
        setContentView(webView)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reaches the same handler that createBridge passed to both LiveChatInitializer and the
        // view's provider.
        permissionHelper!!.handlePermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the bridge first and then to the view, whatever its requestCode.
        bridge!!.onActivityResult(this, requestCode, resultCode, data)
        webView!!.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        webView!!.showWebView()
    }

    override fun onPause() {
        super.onPause()
        webView!!.onHidden()
    }

    override fun onBackPressed() {
        // The activity closes on back only when the bridge reports isEnabled as false.
        if (!bridge!!.isEnabled()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing it still returns super's result instead of true.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun createWebView(): WebPageView {
        return WebPageView.WebPageBuilder(this).apply {
            // Only the live chat version is set here; no app version is passed.
            setLivechatVersion("10002")
        }.build()
    }

    private fun createBridge(): WebViewBridge {
        return LiveChatInitializer.apply {
            reset()

            // The handler persists its state through PermissionStore in the private
            // "permissionRequestedStore" preferences, and the field keeps it for
            // onRequestPermissionsResult.
            permissionHelper = PermissionHandler.KEY.let {
                val sharedPrefs: SharedPreferences =
                    applicationContext.getSharedPreferences(
                        "permissionRequestedStore",
                        Context.MODE_PRIVATE
                    )
                PermissionHandler(PermissionStore(sharedPrefs))
            }

            setPermissionProvider(
                permissionHelper!!
            )

            // Page permission requests are wrapped in a PermissionDisclosure and sent through the
            // same handler, with the listener adapted by WebPermissionCallback.
            webView!!.setPermissionProvider(object : IPermissionProvider {
                override fun requestPermissions(
                    activity: Activity,
                    request: List<String>,
                    listener: IPermissionProvider.PermissionResultListener
                ) {
                    permissionHelper!!.requestPermission(
                        activity,
                        PermissionDisclosure(request),
                        WebPermissionCallback(
                            listener
                        )
                    )
                }
            })
            // Only the first bridge in the list is added; an empty list throws
            // IndexOutOfBoundsException.
            addPackages(ChatBotProvider().createWebBridges(this@DefaultWebActivity)[0])
        }.run {
            // Inside run, this is LiveChatInitializer, so the bridge comes from its
            // initAndCreateView.
            initAndCreateView(this@DefaultWebActivity, webView!!)
        }
    }

    private class WebPermissionCallback(
        private val listener: IPermissionProvider.PermissionResultListener
    ) :
        PermissionProvider.ResultCallback {
        override fun onResult(
            permissionResults: List<Boolean>,
            authorizationStatuses: List<Int>,
            popupTapAction: PopupTapAction
        ) {
            // NONE and CANCEL map directly to the page's values, and the result lists are passed
            // on unchanged.
            when (popupTapAction) {
                PopupTapAction.NONE ->
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.NONE
                    )

                PopupTapAction.CANCEL ->
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.CANCEL
                    )

                else -> {
                    // Every other tap action is reported as SETTINGS.
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.SETTINGS
                    )
                }
            }
        }
    }
}

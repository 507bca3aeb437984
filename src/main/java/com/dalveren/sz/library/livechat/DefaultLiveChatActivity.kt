/*
 * Shows a chat web page whose URL arrives in the launching intent, inside a WebPageView wired to a
 * WebViewBridge built through LiveChatInitializer. onCreate builds the view first and the bridge
 * second, because createBridge dereferences webView; it then attaches the bridge and loads the
 * URL. Permission requests from the page go to a PermissionHandler backed by shared preferences,
 * and LiveChatPermissionCallback translates the results. Lifecycle events, activity results, back
 * presses and new intents are forwarded to the view and the bridge. A new intent whose URL matches
 * the chatbot pattern also sends a bridge message to the page.
 */
package com.dalveren.sz.library.livechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import permissionhandler.PermissionHandler
import permissionhandler.PermissionStore
import livechat.webpage.UrlModel
import livechat.webpage.WebPageView
import livechat.webpage.WebViewBridge
import chatbot.ChatBotProvider
import app.resources5.LiveChatInitializer
import app.resources5.LiveChatSdk
import permission2.PermissionDisclosure
import permissionrequest.PermissionProvider

class DefaultLiveChatActivity : FragmentActivity() {
    private var webView: WebPageView? = null
    private var bridge: WebViewBridge? = null
    /**
     * Assigned only inside createBridge, so it stays null until onCreate runs;
     * onRequestPermissionsResult routes system results back through this same instance.
     */
    private var permissionHelper: PermissionHandler? = null

    companion object {
        /**
         * Public accessor for the private extra name "url", the same value
         * DefaultWebActivity.getUrlKey returns.
         */
        fun getUrlKey() = EXTRA_URL

        private const val EXTRA_URL = "url"
        private const val EXTRA_FROM_NOTI = "from_noti"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, so this runs first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val url = intent?.getStringExtra(EXTRA_URL)

        webView = createWebView()
        // Must follow createWebView: createBridge calls webView!! and would throw a
        // NullPointerException if the view did not exist yet.
        bridge = createBridge()
        webView!!.setBridge(bridge!!)
        // Without a "url" extra the view and bridge are still created, but no page is loaded.
        if (url != null) {
            webView!!.load(UrlModel(url))
        }
        webView?.setShouldEnableReload(false)
        setContentView(webView)
    }

    private fun openChatFromPushNotification(
        intent: Intent,
        url: String
    ) {
        // Defaults to false when the extra is absent, so nothing is sent unless the sender set it
        // explicitly.
        val pushNotificationStatus = intent.getBooleanExtra(EXTRA_FROM_NOTI, false)
        if (pushNotificationStatus) {
            val data = JsonObject()
            data.addProperty(EXTRA_URL, url)
            webView?.sendBridgeMessage("didOpenCSChatViaPN", data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper!!.handlePermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.getStringExtra(DefaultWebActivity.getUrlKey())
        // Only chatbot links are reported as opened from a push notification
        val regex = "https://chatbot.*example.*".toRegex()
        if (intent != null && url != null && !TextUtils.isEmpty(url) && regex.matches(url)) {
            openChatFromPushNotification(intent, url)
        }

        // The bridge receives every non-null new intent, whether or not the URL check above
        // passed.
        intent?.let {
            bridge?.onNewIntent(it)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the bridge and the view receive every result, in this order, without filtering by
        // requestCode.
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
        // The default back behaviour, which closes the activity, runs only when isEnabled returns
        // false; otherwise the press is swallowed here.
        if (!bridge!!.isEnabled()) {
            super.onBackPressed()
        }
    }

    private fun createWebView(): WebPageView {
        return WebPageView.WebPageBuilder(this).apply {
            // Also sets the app version from LiveChatSdk, which DefaultWebActivity does not do.
            setLivechatVersion("10002")
            setAppVersion(LiveChatSdk.appVersion)
        }.build()
    }

    private fun createBridge(): WebViewBridge {
        // apply runs the configuration steps on LiveChatInitializer and returns it; run then calls
        // initAndCreateView on it, and that result becomes the returned bridge. reset is called
        // before any setter.
        return LiveChatInitializer.apply {
            reset()

            permissionHelper = PermissionHandler.KEY.let {
                val sharedPrefs: SharedPreferences =
                    applicationContext.getSharedPreferences(
                        "permissionRequestedStore",
                        Context.MODE_PRIVATE
                    )
                // Requested-permission state is kept by PermissionStore in the private
                // "permissionRequestedStore" preferences file.
                PermissionHandler(
                    PermissionStore(
                        sharedPrefs
                    )
                )
            }

            setPermissionProvider(
                permissionHelper!!
            )

            // Lets the page ask for permissions: the requested names are wrapped in a
            // PermissionDisclosure, and the page's listener is wrapped so the handler's result
            // reaches it.
            webView!!.setPermissionProvider(object : IPermissionProvider {
                override fun requestPermissions(
                    activity: Activity,
                    request: List<String>,
                    listener: IPermissionProvider.PermissionResultListener
                ) {
                    permissionHelper!!.requestPermission(
                        activity,
                        PermissionDisclosure(request),
                        LiveChatPermissionCallback(
                            listener
                        )
                    )
                }
            })
            // Uses only the first bridge in the returned list; an empty list would throw
            // IndexOutOfBoundsException here.
            addPackages(ChatBotProvider().createWebBridges(this@DefaultLiveChatActivity)[0])
        }.run {
            initAndCreateView(this@DefaultLiveChatActivity, webView!!)
        }
    }

    /**
     * Adapts the handler's ResultCallback to the page's listener; both result lists pass through
     * unchanged and only the tap action is translated.
     */
    private class LiveChatPermissionCallback(
        private val listener: IPermissionProvider.PermissionResultListener
    ) :
        PermissionProvider.ResultCallback {
        override fun onResult(
            permissionResults: List<Boolean>,
            authorizationStatuses: List<Int>,
            popupTapAction: PopupTapAction
        ) {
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
                    // Any action other than NONE or CANCEL is reported to the page as SETTINGS.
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

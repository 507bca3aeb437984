/*
 * Supplies the chrome client for the attached web page and handles two browser requests: new
 * windows and file uploads. attach must run first, because it creates the dialog list and the file
 * picker that the client uses. A new window opens as a dialog holding its own WebView, which is
 * handed back to the page through the window transport message. A file chooser request is passed
 * to the picker.
 */
package webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.filechooser.FileChooserChromeClient
import app.filechooser.FileChooserHandler

import livechat.webpage.IdRes
import livechat.webpage.LayoutRes
import livechat.webpage.WebPageView

class WebChromeController : BaseWebPageHandler() {
    /**
     * Holds each dialog opened for a new window.
     */
    private lateinit var dialogs: MutableList<Dialog>

    override fun attach(view: WebPageView) {
        super.attach(view)
        dialogs = mutableListOf()
        // The picker is created only when an activity is available; otherwise filePicker stays
        // uninitialized and reading requireFilePicker throws.
        activity?.let { filePicker = FileChooserHandler(it) }
    }

    private lateinit var filePicker: FileChooserHandler

    val requireFilePicker: FileChooserHandler
        get() = filePicker

    /**
     * Returns null before attach or when no activity is present; the client gets the application
     * context, while dialogs are built from the live activity.
     */
    fun createChromeClient(): WebChromeClient? {
        val activity: Activity? = activity
        return if (activity == null) {
            null
        } else WebDialogChromeClient(activity.applicationContext)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class WebDialogChromeClient(appContext: Context) :
        FileChooserChromeClient(appContext) {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            // Returning false refuses the new window when there is no activity or it is finishing,
            // since no dialog can be shown for it.
            val activity = this@WebChromeController.activity ?: return false
            if (activity.isFinishing) {
                return false
            }
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(LayoutRes.web_dialog_layout)
            dialog.setCancelable(true)
            dialog.show()
            dialogs.add(dialog)
            val webView = dialog.findViewById<WebView>(IdRes.webView)
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = false
            webSettings.useWideViewPort = false
            webSettings.setSupportMultipleWindows(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.mediaPlaybackRequiresUserGesture = false
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // The nested WebView gets its own WebDialogChromeClient, so it can open further window
            // dialogs in turn.
            webView.webChromeClient = WebDialogChromeClient(activity.applicationContext)
            val btn = dialog.findViewById<View>(IdRes.cancel_btn)
            // Cancel closes the dialog and destroys its WebView.
            btn.setOnClickListener { v: View? ->
                dialog.dismiss()
                webView.destroy()
            }
            webView.requestFocusFromTouch()
            webView.webViewClient = WebViewClient()
            // resultMsg must be non-null and carry a WebViewTransport; setting its webView and
            // sending the message ties the new window's content to this dialog's WebView.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = webView
            resultMsg!!.sendToTarget()
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView?,
            uploadMsg: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams,
        ): Boolean {
            val activity = activity
            // Returning true tells the WebView that the picker will deliver the chosen files to
            // uploadMsg, and false declines the request.
            return if (activity == null || activity.isFinishing) {
                false
            } else {
                // Only the accept types from the chooser params are passed on, together with the
                // callback.
                requireFilePicker.openFileChooser(uploadMsg, fileChooserParams.acceptTypes)
                true
            }
        }
    }
}

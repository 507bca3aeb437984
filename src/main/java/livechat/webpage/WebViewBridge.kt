/*
 * Defines callbacks a bridge receives from the page view: visibility changes, intents, activity
 * results and WebView detachment.
 */
package livechat.webpage

import android.app.Activity
import android.content.Intent
import android.webkit.WebView

interface WebViewBridge {
    fun isEnabled(): Boolean
    fun onShowView()
    fun onHideView()
    fun onNewIntent(intent: Intent)
    fun detachWebView(view: WebView)
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}

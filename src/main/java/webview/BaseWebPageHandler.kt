/*
 * Base for helpers bound to one WebPageView: attach stores the page, and the activity and web view
 * are read through it, so both stay null until attach runs.
 */
package webview

import android.app.Activity
import android.webkit.WebView

import livechat.webpage.WebPageView

abstract class BaseWebPageHandler {
  var webPage: WebPageView? = null
    private set

  open fun attach(view: WebPageView) {
    webPage = view
  }

  val activity: Activity?
    get() = webPage?.activity

  val webView: WebView?
    get() = webPage?.getView()
}

package webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Builds the page's WebViewClient: shows the page's progress while a page loads, and its error
 * view (remembering the failed URL for retry) when the main frame fails.
 */
class WebViewClientManager : BaseWebPageHandler() {

    fun createWebViewClient(): WebViewClient? {
        if (webPage == null) {
            return null
        }
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webPage?.loading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webPage?.stopLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame != true) {
                    return
                }
                val page = webPage ?: return
                page.mPreviousUrl = request.url?.toString()
                page.stopLoading()
                view?.visibility = View.GONE
                page.mErrorView.visibility = View.VISIBLE
                page.mLoadListener?.onLoadError()
            }
        }
    }
}

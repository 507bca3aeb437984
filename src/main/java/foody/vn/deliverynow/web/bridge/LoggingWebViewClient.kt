/*
 * Logs the start, finish and failure events a WebView reports, then passes each callback on to the
 * WebViewClient defaults so page loading behaves as it would without logging. Each override logs
 * before calling super, so a subclass that overrides a method without calling super also loses
 * that log line.
 */
package foody.vn.deliverynow.web.bridge

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import logging.AppLogger

open class LoggingWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        AppLogger.debug("webview page finished: $url")
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // A null view logs the user agent as null instead of failing.
        AppLogger.debug("webview page started: $url, user_agent=${view?.settings?.userAgentString}")
        super.onPageStarted(view, url, favicon)
    }

    /**
     * This request-based overload runs on API 23 and above, and the errorCode overload below
     * covers older devices. Both log under the same prefix, so one search finds either.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        AppLogger.error("webview error: error_code=${error?.errorCode}, description=${error?.description}")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        AppLogger.error("webview error: error_code=$errorCode, description=$description, url=$failingUrl")
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * This callback reports HTTP error statuses on responses that did arrive, separately from
     * network failures.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        AppLogger.error("webview http_error: status_code=${errorResponse?.statusCode}, reason_phrase=${errorResponse?.reasonPhrase}, url=${request?.url}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        AppLogger.error("webview ssl_error: primary_error=${error?.primaryError}")
        super.onReceivedSslError(view, handler, error)
    }

}

/*
 * Watches the OAuth web view's navigation, logs load, HTTP and SSL errors, and ends the flow when
 * the page heads for the redirect URL. shouldOverrideUrlLoading reads the exit state, state and
 * nonce from that URL, picks one Result and passes it to onComplete, while other URLs load
 * normally. Result is sealed, so a when over it must handle every outcome.
 */
package com.dalveren.toc.acc.ui.rwoauth

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalveren.toc.acc.ToCAccLogger

class RwOauthWebViewClient(
    private val redirectUrl: String,
    private val originalState: String,
    private val onComplete: (result: Result) -> Unit
) : WebViewClient() {

    companion object {
        // The auth param to indicate the exit state of oauth process
        private const val PARAM_EXIT_STATE = "exit_state"
        // The auth param to indicate the nonce of the user entity
        private const val PARAM_NONCE = "nonce"
        // The auth param that must match the state sent with the original request
        private const val PARAM_STATE = "state"
    }

    /**
     * Success is the only case carrying data; the other cases are singletons.
     */
    sealed class Result {

        class Success(val nonce: String) : Result()

        object CancelledByUser : Result()

        object InvalidStateError : Result()

        object EmptyNonceError : Result()

        object RwProceedFailureError : Result()

        object InvalidExitStateError : Result()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // WebResourceError's getters exist only from API 23, so on older devices this overload
        // logs nothing and the deprecated overload below does the logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ToCAccLogger.e("RwOauthWebViewClient:" +
                " errorCode[${error?.errorCode}]" +
                " description[${error?.description}]" +
                " url[${request?.url}]"
            )
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        ToCAccLogger.e("RwOauthWebViewClient:" +
            " statusCode[${errorResponse?.statusCode}]" +
            " reasonPhrase[${errorResponse?.reasonPhrase}]" +
            " url[${request?.url}]"
        )
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        ToCAccLogger.e("RwOauthWebViewClient:" +
            " primaryError[${error?.primaryError}]" +
            " url[${error?.url}]"
        )
        // Logs first, then leaves the decision to the default handler, which cancels the load.
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Prefix match: any URL starting with redirectUrl, including ones with extra path or
        // query, counts as the redirect, and returning true keeps the web view from loading it.
        return if (url.startsWith(redirectUrl)) {
            val uri = Uri.parse(url)
            // A missing parameter gives null and a non-number makes toInt throw, caught as null;
            // both end as InvalidExitStateError, e.g. exit_state=abc.
            val exitState = try {
                uri.getQueryParameter(PARAM_EXIT_STATE)?.toInt()
            } catch (e: Exception) {
                null
            }
            val result = when (exitState) {
                // Exit states 1 and 2 are decided without checking state or nonce.
                1 -> Result.CancelledByUser
                2 -> Result.RwProceedFailureError
                3 -> {
                    val receivedState = uri.getQueryParameter(PARAM_STATE)
                    // The state is checked before the nonce, so a mismatched or missing state wins
                    // even when a nonce is present; a redirect without state gives null, which
                    // never equals originalState.
                    if (receivedState != originalState) {
                        Result.InvalidStateError
                    } else {
                        val nonce = uri.getQueryParameter(PARAM_NONCE)
                        // A nonce of only spaces counts as empty as well.
                        if (nonce.isNullOrBlank()) {
                            Result.EmptyNonceError
                        } else {
                            Result.Success(nonce)
                        }
                    }
                }
                else -> Result.InvalidExitStateError
            }
            // onComplete runs inside this callback, before true is returned to the web view.
            onComplete(result)
            true
        } else {
            false
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Deprecated overload with plain values; it logs the same fields as the request-based one.
        ToCAccLogger.e("RwOauthWebViewClient:" +
            " errorCode[${errorCode}]" +
            " description[${description}]" +
            " url[${failingUrl}]"
        )
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}

/*
 * OkHttp interceptor that watches for TLS handshake failures. The exception is logged and, when
 * the request URL matches a pinned domain, passed to SSLPiningService.notifySslError. It is then
 * rethrown, so the call still fails. Other exceptions pass through unchanged.
 */
package com.dalveren.foody.sslpining

import android.util.Log
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val TAG = "SSLErrorInterceptor"

class SslErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (ex: SSLHandshakeException) {
            handleSslHandshakeError(ex, request)
            throw ex
        }
    }

    private fun handleSslHandshakeError(ex: Exception, request: Request) {
        SSLPiningGlobals.logger?.e(TAG, Log.getStackTraceString(ex))
        if (SSLPiningService.isPiningUrl(request.url().toString())) {
            SSLPiningService.notifySslError()
        }
    }
}

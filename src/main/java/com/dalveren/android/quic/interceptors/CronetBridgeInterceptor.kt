package com.dalveren.android.quic.interceptors

import com.dalveren.android.quic.CronetUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Cronet bypasses OkHttp's own bridge, so requests taken by Cronet get the client's cookies here
 * and hand the response's cookies back to the jar.
 */
class CronetBridgeInterceptor(private val cookieJar: CookieJar) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (cookieJar === CookieJar.NO_COOKIES || !CronetUtils.allowUseCronet(request)) {
            return chain.proceed(request)
        }
        val cookies = cookieJar.loadForRequest(request.url())
        val builder = request.newBuilder()
        if (cookies.isNotEmpty()) {
            builder.header("Cookie", cookies.joinToString("; ") { "${it.name()}=${it.value()}" })
        }
        val response = chain.proceed(builder.build())
        val received = Cookie.parseAll(request.url(), response.headers())
        if (received.isNotEmpty()) {
            cookieJar.saveFromResponse(request.url(), received)
        }
        return response
    }
}

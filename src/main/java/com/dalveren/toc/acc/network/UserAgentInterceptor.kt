/*
 * Replaces the User-Agent header of every request passing this OkHttp interceptor with the value
 * from UserAgentHelper, then continues the chain.
 */
package com.dalveren.toc.acc.network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestWithUserAgent = request
            .newBuilder()
            .header("User-Agent", UserAgentHelper.processUserAgent(request.header("User-Agent")))
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}

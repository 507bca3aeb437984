/*
 * Lazy log text, prefixed [ignore], naming the URL and its connect-timeout header value.
 */
package com.dalveren.foody.common.network

import okhttp3.HttpUrl

internal class IgnoredConnectTimeoutLog(
    private val url: HttpUrl,
    private val connectTimeoutHeader: String,
) : () -> String {
    override fun invoke(): String = "[ignore]<${url}> connect:${connectTimeoutHeader}"
}

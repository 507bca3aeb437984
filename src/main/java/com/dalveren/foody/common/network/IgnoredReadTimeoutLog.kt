/*
 * Lazy log text, prefixed [ignore], naming the URL and its read-timeout header value.
 */
package com.dalveren.foody.common.network

import okhttp3.HttpUrl

internal class IgnoredReadTimeoutLog(
    private val url: HttpUrl,
    private val readTimeoutHeader: String,
) : () -> String {
    override fun invoke(): String = "[ignore]<${url}> read:${readTimeoutHeader}"
}

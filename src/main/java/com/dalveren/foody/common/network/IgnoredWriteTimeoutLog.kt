/*
 * Lazy log text, prefixed [ignore], naming the URL and its write-timeout header value.
 */
package com.dalveren.foody.common.network

import okhttp3.HttpUrl

internal class IgnoredWriteTimeoutLog(
    private val url: HttpUrl,
    private val writeTimeoutHeader: String,
) : () -> String {
    override fun invoke(): String = "[ignore]<${url}> write:${writeTimeoutHeader}"
}

/*
 * Builds the User-Agent header value for network calls. It keeps the incoming value, adds an
 * "Android" token only when that word is absent (case-insensitive), and then appends the app type
 * and an SDK token, all joined by spaces. A provider set through setProvider, held in this
 * singleton, may replace the result.
 */
package com.dalveren.toc.acc.network

import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.api.IUserAgentProvider

object UserAgentHelper {
    private var overrideProvider: IUserAgentProvider? = null

    private fun getAppendedValues(): List<String> = listOf(
        "app_type=${ToCAccModuleInternal.moduleConfig.appType}",
        "shopee-toc-acc-sdk/2.3.2"
    )

    @JvmStatic
    fun processUserAgent(userAgent: String?): String {
        val originalPrefix =
            if (userAgent?.contains("Android", ignoreCase = true) == true) listOf() else listOf("Android")

        // For a null input the result is "Android app_type=X" followed by the SDK token; for
        // "okhttp/4" it is "okhttp/4 Android app_type=X" followed by the SDK token.
        val customAppend = originalPrefix + getAppendedValues()

        val value = buildString {
            userAgent?.let { append("$it ") }
            append(customAppend.joinToString(separator = " "))
        }.trim()
        // The provider receives the fully built string; if it returns null, the built string is
        // used.
        return overrideProvider?.provideUserAgent(value) ?: value
    }

    @JvmStatic
    fun setProvider(provider: IUserAgentProvider?) {
        overrideProvider = provider
    }
}

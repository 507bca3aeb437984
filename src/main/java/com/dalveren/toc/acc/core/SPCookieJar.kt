/*
 * OkHttp CookieJar backed by the Android WebView CookieManager, so HTTP requests and WebViews see
 * the same cookies. On each request it reads the manager's cookie string for the URL, splits it
 * into cookies and then appends the SPC_DID and language cookies from the two providers. Response
 * cookies are written back into the manager. If the manager cannot be obtained, requests carry
 * only the provider cookies and responses are not stored.
 */
package com.dalveren.toc.acc.core

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SPCookieJar(
    private val deviceIdProvider: () -> String?,
    private val localeTagProvider: () -> String?
) : CookieJar {

    /**
     * Providers are called on every request, and a null value or a failed parse drops that cookie,
     * so this returns zero to two cookies.
     */
    private fun getDefaultCookies(url: HttpUrl): List<Cookie> {
        return listOf(
            deviceIdProvider()?.let { tryOrNull { Cookie.parse(url, "SPC_DID=$it") } },
            localeTagProvider()?.let { tryOrNull { Cookie.parse(url, "language=$it") } }
        ).filterNotNull()
    }

    private fun splitToCookies(cookieHeader: String, url: HttpUrl): List<Cookie> {
        return mutableListOf<Cookie>().apply {
            cookieHeader.split(";").forEach {
                // Parts that Cookie.parse rejects are skipped.
                Cookie.parse(url, it)?.let { cookie -> add(cookie) }
            }
        }
    }

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        val cookieString = getCookieManager()?.getCookie(url.toString())
        val cookies = if (cookieString.isNullOrEmpty()) {
            mutableListOf()
        } else {
            splitToCookies(cookieString, url).toMutableList()
        }
        // Provider cookies are appended after the stored ones, so a stored cookie with the same
        // name is sent as well.
        cookies.addAll(getDefaultCookies(url))
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
        val cookieManager = getCookieManager() ?: return
        val urlString = url.toString()
        for (cookie in cookies) {
            cookieManager.setCookie(urlString, cookie.toString())
        }
    }

    /**
     * runCatching turns an exception from getInstance into null.
     */
    private fun getCookieManager(): CookieManager? = runCatching { CookieManager.getInstance() }.getOrNull()
}

/*
 * Backs OkHttp cookie handling with the Android WebView CookieManager, reading cookies for each
 * request URL from it and writing response cookies back to it.
 */
package appconfig

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {
    var firstRequest = true

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (firstRequest) {
            firstRequest = false
        }
        // If CookieManager cannot be obtained, requests go out without cookies.
        val cookieManager = getCookieManager() ?: return emptyList()
        val cookieString = cookieManager.getCookie(url.toString())
        if (cookieString.isNullOrEmpty()) return emptyList()
        // A stored value such as "a=1; b=2" is split on semicolons and each piece is parsed for
        // this URL; pieces that Cookie.parse rejects are dropped.
        return cookieString.split(";").mapNotNull { Cookie.parse(url, it) }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieManager = getCookieManager() ?: return
        cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
    }

    /**
     * Returns null instead of throwing when getInstance fails.
     */
    fun getCookieManager(): CookieManager? {
        return kotlin.runCatching {
            CookieManager.getInstance()
        }.getOrNull()
    }
}

/*
 * Reads, copies, sets and clears login cookies in the WebView cookie store across fixed service
 * domains. One lazily created manager backs every method. If it cannot be obtained, reads return
 * empty lists and writes do nothing. Token setters write to every token domain and flush, and
 * clearing suspends until the store finishes.
 */
package foody.vn.deliverynow.login.bussiness

import android.webkit.CookieManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.global.ServerUrls
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.HttpUrl
import app.error2.ExceptionReporterHub

object ShopeeCookieHelper {
    private const val TAG = "[ShopeeLogin]ShopeeCookierHelper"

    /**
     * Volatile so the double-checked null test in getCookieManager sees a value another thread
     * published.
     */
    @Volatile
    private var cookieManager: CookieManager? = null

    private val baseDomains = listOf(
        ".now.vn", ".shopeefood.vn", ".foody.vn", ".deliverynow.vn", ".expressnow.vn"
    )

    // Domains that receive token cookies: the base domains plus the Shopee domain
    private val tokenDomains = ArrayList<String>().apply {
        addAll(baseDomains)

        add(".shopee.vn")
    }

    /**
     * Any failure is reported as non-fatal and turned into null, so callers must handle a missing
     * manager.
     */
    fun initCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance().apply {
                removeExpiredCookie()
            }
        } catch (e: Exception) {
            ExceptionReporterHub.reportNonFatal(e)
            null
        }
    }

    fun getCookieManager(): CookieManager? {
        if (cookieManager == null) {
            // The second check inside the lock stops two threads from both initializing. A null
            // result leaves the field null, so a later call tries again.
            synchronized(this) {
                if (cookieManager == null) {
                    cookieManager = initCookieManager()
                }
            }
        }
        return cookieManager
    }

    /**
     * Parse cookie string from [CookieManager] to [Cookie]
     * */
    fun getCookies(url: String?): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        // A null or unparsable URL yields an empty list without touching the store.
        val httpUrl: HttpUrl = HttpUrl.parse(url) ?: return cookies
        // The store returns one header such as "a=1; b=2". Each piece split on ';' is parsed
        // against the URL, and rejected pieces are skipped.
        getCookieManager()?.getCookie(url)?.split(";")?.forEach {
            val parsed = Cookie.parse(httpUrl, it)
            if (parsed != null) {
                cookies.add(parsed)
            }
        }
        return cookies
    }

    /**
     * Raw Cookies from [CookieManager]
     * */
    fun getCookieStrings(url: String): List<String> {
        return getCookieManager()?.getCookie(url)?.let {
            listOf(it)
        } ?: listOf()
    }

    fun migrationSPC() {
        // Only SPC_ST and SPC_EC map to a string; every other cookie becomes null and is skipped.
        getCookies(ServerUrls.MFP_ROOT_URL).forEach { cookie ->
            val cookieStr = if (cookie.name() == "SPC_ST" || cookie.name() == "SPC_EC") "${cookie.name()}=${cookie.value()};" else null
            cookieStr?.also {
                LogManager.warn(TAG) { "migrationSPC: ${cookie.name()}" }
                getCookieManager()?.let {
                    // Each matching cookie goes as name=value to all five base domains, then is
                    // flushed.
                    baseDomains.forEach { baseUrl ->
                        it.setCookie(baseUrl, cookieStr)
                    }
                    it.flush()
                }
            }
        }
    }

    /**
     * Writes each string to one URL without flushing, logging only the text before '='.
     */
    fun setCookiesString(url: String, cookieStr: List<String>) {
        getCookieManager()?.let {
            cookieStr.forEach { cookieString ->
                LogManager.debug(TAG) { "setCookiesString: ${cookieString.substringBefore('=')}" }
                it.setCookie(url, cookieString)
            }
        }
    }

    fun setShopeeTokenCookie(shopeeToken: String) {
        val cookieString = "shopee_token=$shopeeToken;"
        // Only the name before '=' is logged, keeping the token value out of logs.
        LogManager.warn(TAG) { "setShopeeTokenCookie: ${cookieString.substringBefore('=')}" }
        getCookieManager()?.let {
            tokenDomains.forEach { url ->
                LogManager.debug(TAG) { "setShopeeTokenCookie: url $url" }
                it.setCookie(url, cookieString)
            }
            it.flush()
        }
    }

    fun setCookieForEachTokenDomain(cookieString: String){
        LogManager.warn(TAG) { "setCookieForEachTokenDomain: ${cookieString.substringBefore('=')}" }
        getCookieManager()?.let {
            tokenDomains.forEach { url ->
                LogManager.debug(TAG) { "setShopeeTokenCookie: url $url" }
                it.setCookie(url, cookieString)
            }
            it.flush()
        }
    }

    suspend fun removeAllCookies() {
        LogManager.debug(TAG) { "clearCookie() >>> cookie clear task launch" }
        withContext(AppDispatchers.main()) {
            // The manager call returns Unit, so the elvis branch runs only when there is no
            // manager. It resumes at once so the caller never hangs.
            suspendCoroutine<Unit> { continuation ->
                getCookieManager()?.removeAllCookies {
                    LogManager.debug(TAG) { "clearCookie() >>> cookie cleared async in callback" }
                    continuation.resume(Unit)
                } ?: run {
                    LogManager.debug(TAG) { "clearCookie() >>> cookie cleared async out of callback" }
                    continuation.resume(Unit)
                }
            }
        }
    }
}

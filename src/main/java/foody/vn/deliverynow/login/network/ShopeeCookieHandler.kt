/*
 * Adapts the java.net CookieHandler contract to a helper-held cookie store keyed by the full URI
 * string. get looks up the stored cookie strings for the request URI. It returns them under a
 * single Cookie header, or an empty map when there are none. put picks out response headers named
 * Set-Cookie or Set-Cookie2, ignoring case, and passes each one's value list to the helper for the
 * same URI.
 */
package foody.vn.deliverynow.login.network

import foody.vn.deliverynow.login.bussiness.ShopeeCookieHelper
import java.io.IOException
import java.net.CookieHandler
import java.net.URI
import java.util.Collections

class ShopeeCookieHandler : CookieHandler() {

    /**
     * A null name equals neither string, so a header entry with a null key is skipped.
     */
    fun isSetCookieHeader(name: String?): Boolean {
        return name.equals("Set-cookie", ignoreCase = true) || name.equals("Set-cookie2", ignoreCase = true)
    }

    @Throws(IOException::class)
    override fun get(uri: URI, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
        val cookies: List<String>? = ShopeeCookieHelper.getCookieStrings(uri.toString())
        return if (cookies == null || cookies.isEmpty()) {
            emptyMap()
        } else {
            /**
             * Cookie: <cookie-list>
             * cookie-list = cookie *(";" cookie)
             * cookie = <name> "=" <value>
             */
            Collections.singletonMap(COOKIE_HEADER, cookies)
        }
    }

    @Throws(IOException::class)
    override fun put(uri: URI, responseHeaders: Map<String, List<String>>?) {
        /**
         * Set-Cookie: <cookie-name>=<cookie-value>; Domain=<host-name>; expires=<date>; [;secure]; httponly;
         */
        val strUri = uri.toString()
        // A null header map stores nothing.
        responseHeaders?.let { headers ->
            val cookieSet: MutableList<Map.Entry<String, List<String>>> = ArrayList()
            // Matching entries are gathered first and handed to the helper in a second loop.
            for (entry in headers.entries) {
                if (isSetCookieHeader(entry.key)) {
                    cookieSet.add(entry)
                }
            }
            for (entry in cookieSet) {
                ShopeeCookieHelper.setCookiesString(strUri, entry.value)
            }
        }
    }

    companion object {
        private const val COOKIE_HEADER = "Cookie"
    }

}

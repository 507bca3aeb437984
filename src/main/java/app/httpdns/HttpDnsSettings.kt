package app.httpdns

import core.AppContextHolder

/**
 * Reads the HTTP DNS module's settings, which are string resources (res/values/strings_httpdns.xml)
 * empty by default. Before the app context is set, or for a missing resource, a setting reads "".
 */
internal object HttpDnsSettings {
    fun get(resId: Int): String = try {
        AppContextHolder.getApplicationContext().getString(resId)
    } catch (e: Exception) {
        ""
    }
}

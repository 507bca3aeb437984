package app.httpdns

import app.network6.NetworkChecker
import core.AppContextHolder

/**
 * Connectivity check before a config or resolve request, on the application context.
 */
object NetworkUtil {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkChecker.isNetworkConnected(AppContextHolder.context)
}

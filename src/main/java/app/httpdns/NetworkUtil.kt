package app.httpdns

import android.content.Context
import android.net.ConnectivityManager
import core.AppContextHolder

/**
 * Connectivity check before a config or resolve request, on the application context.
 */
object NetworkUtil {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val context = AppContextHolder.context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}

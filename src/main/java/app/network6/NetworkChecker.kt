/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package app.network6

import android.content.Context
import android.net.ConnectivityManager

/** Helper to check network availability */
internal object NetworkChecker {

  private fun getConnectivityManager(context: Context): ConnectivityManager? =
      try {
        // A missing service, a service of the wrong type or any thrown error gives null, which
        // isNetworkConnected treats as no connection.
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
      } catch (t: Throwable) {
        null
      }

  fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = getConnectivityManager(context)
    val networkInfo = connectivityManager?.activeNetworkInfo
    return (networkInfo != null && networkInfo.isConnected)
  }
}

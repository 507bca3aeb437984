/*
 * Maps a NetworkInfo to a NetType. A disconnected network gives NONE, Wi-Fi gives WIFI, mobile is
 * mapped by its subtype, and any other type, such as Ethernet, gives UNKNOWN.
 */
package app.solmevan

import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.network8.NetworkUtils2
import com.dalveren.apm.solmevan.status.NetType

fun NetworkInfo.getNetType(): NetType {
  if (!isConnected) return NetType.NONE
  return when (type) {
    ConnectivityManager.TYPE_WIFI -> NetType.WIFI
    ConnectivityManager.TYPE_MOBILE -> NetworkUtils2.toNetType(subtype)
    else -> NetType.UNKNOWN
  }
}

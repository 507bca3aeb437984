/*
 * Reads the active connection from the system ConnectivityManager to report a cellular subtype
 * name and a NetworkType code. The subtype always comes from the legacy NetworkInfo. The type
 * checks use NetworkCapabilities transports on API 23 and above, and the NetworkInfo type below
 * that. getNetworkType tries Wi-Fi, then cellular, then disconnected, and falls back to UNKNOWN.
 * No state is kept, so each call queries the service again.
 */
package app.networkinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.dalveren.addon.networkinfo.proto.NetworkType

class NetworkInfoUtilsImpl : NetworkInfoUtils {

    override fun getNetworkSubtype(context: Context?): String {
        // A null context gives a null manager, so every later step short-circuits and the method
        // returns NETWORK_TYPE_UNKNOWN.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo

        if (networkInfo?.type == ConnectivityManager.TYPE_MOBILE) {
            // Maps TelephonyManager subtype constants to their names; any mobile subtype not
            // listed here becomes NETWORK_TYPE_UNKNOWN.
            return when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS"
                TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE"
                TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS"
                TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A"
                TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT"
                TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA"
                TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA"
                TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA"
                TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK_TYPE_IDEN"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "NETWORK_TYPE_EVDO_B"
                TelephonyManager.NETWORK_TYPE_LTE -> "NETWORK_TYPE_LTE"
                TelephonyManager.NETWORK_TYPE_EHRPD -> "NETWORK_TYPE_EHRPD"
                TelephonyManager.NETWORK_TYPE_HSPAP -> "NETWORK_TYPE_HSPAP"
                else -> "NETWORK_TYPE_UNKNOWN"
            }
        }
        // Reached for a non-mobile connection, when there is no active network info, or when the
        // context is null.
        return "NETWORK_TYPE_UNKNOWN"
    }

    override fun getNetworkType(context: Context?): Int {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return when {
            // Order matters: a network carrying both Wi-Fi and cellular transports reports WIFI.
            // With a null context both checks are false and isDisconnected returns true, giving
            // DISCONNECTED. A connected network that is neither, such as Ethernet on API 23+, ends
            // in UNKNOWN.
            isWifi(connectivityManager) -> NetworkType.WIFI.value
            isCellular(connectivityManager) -> NetworkType.CELLULAR.value
            isDisconnected(connectivityManager) -> NetworkType.DISCONNECTED.value
            else -> NetworkType.UNKNOWN.value
        }
    }

    fun isCellular(connectivityManager: ConnectivityManager?): Boolean {
        // The trailing == true turns any null in the chain (no manager, no active network, no
        // capabilities) into false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager?.activeNetwork
            connectivityManager?.getNetworkCapabilities(activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        } else {
            connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    fun isWifi(connectivityManager: ConnectivityManager?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager?.activeNetwork
            connectivityManager?.getNetworkCapabilities(activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }
    }

    fun isDisconnected(connectivityManager: ConnectivityManager?): Boolean {
        // A missing manager or missing active network info counts as disconnected; otherwise the
        // result is the negation of isConnected.
        return connectivityManager?.activeNetworkInfo?.isConnected?.not() ?: true
    }
}

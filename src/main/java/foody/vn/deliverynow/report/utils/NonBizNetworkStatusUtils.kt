/*
 * Works out the device's current network and maps its type to an integer status code for
 * reporting. findNetType calls findActiveNetworkInfo, which asks findActiveNetwork for a network
 * and otherwise falls back to the legacy activeNetworkInfo. getNetworkStatus then turns the
 * resulting NetType into a NetworkStatus value. getNetworkStatus and getNetworkName take their
 * context from AppContextHolder instead of a parameter.
 */
package foody.vn.deliverynow.report.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import com.dalveren.apm.solmevan.status.NetType
import core.AppContextHolder
import app.solmevan.getNetType
import app.network8.NetworkUtils2

object NonBizNetworkStatusUtils {

    /**
     * On API 23 and above, returns the system's active network when it is non-null. Otherwise it
     * scans allNetworks and returns the first one whose NetworkInfo reports available, or null if
     * none does.
     */
    fun findActiveNetwork(context: Context): Network? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var network: Network? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Errors from activeNetwork are swallowed so the scan below still runs.
                network = connectivityManager.activeNetwork
            } catch (e: Exception) {
            }
            if (network != null) {
                return network
            }
        }
        val networks = connectivityManager.allNetworks
        if (networks == null) {
            return null
        }
        for (n in networks) {
            val ni = connectivityManager.getNetworkInfo(n)
            if (ni != null && ni.isAvailable) return n
        }
        return null
    }

    /**
     * Prefers the NetworkInfo of the network that findActiveNetwork chose. If there is no network
     * or no info for it, falls back to activeNetworkInfo and returns null if that call throws.
     */
    fun findActiveNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = findActiveNetwork(context)
        if (network != null) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null) {
                return networkInfo
            }
        }
        var activeNetworkInfo: NetworkInfo? = null
        try {
            activeNetworkInfo = connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
        }
        return activeNetworkInfo
    }

    /**
     * Any NetType not listed here, including null when no network info is found, yields UNKNOWN,
     * which is 0.
     */
    fun getNetworkStatus(): Int {
        val netType = findNetType(AppContextHolder.getContext())

        return when (netType) {
            NetType.WIFI -> NetworkStatus.WIFI.getValue()
            NetType.M_3G -> NetworkStatus.MOBILE_3G.getValue()
            NetType.M_2G -> NetworkStatus.MOBILE_2G.getValue()
            NetType.M_4G -> NetworkStatus.MOBILE_4G.getValue()
            NetType.M_5G -> NetworkStatus.MOBILE_5G.getValue()
            else -> NetworkStatus.UNKNOWN.getValue()
        }
    }

    fun getNetworkName(): String {
        return "${NetworkUtils2.getWifiIpAddress(AppContextHolder.getContext())}"
    }

    fun findNetType(context: Context): NetType? {
        val networkInfo: NetworkInfo? = findActiveNetworkInfo(context)
        return if (networkInfo == null) null else networkInfo.getNetType()
    }

    /**
     * These are the integer codes that are reported; no type uses 2.
     */
    enum class NetworkStatus(private val value: Int) {
        WIFI(1),
        MOBILE_2G(3),
        MOBILE_3G(4),
        MOBILE_4G(5),
        MOBILE_5G(6),
        UNKNOWN(0),
        ;

        fun getValue(): Int {
            return value
        }
    }
}

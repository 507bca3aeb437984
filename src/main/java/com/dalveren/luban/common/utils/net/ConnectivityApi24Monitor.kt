/*
 * Reports the device's network type and connection on API 24 and later by reading the capabilities
 * of the active network, then using the old NetworkInfo subtype to tell cellular generations
 * apart. Each query reads the system afresh instead of caching, and failures become a status value
 * rather than an exception. After startMonitoring registers the inner callback on the default
 * network, each availability or loss event recomputes the status and passes it, with a connected
 * flag, to the listener given at construction.
 */
package com.dalveren.luban.common.utils.net

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.constant.NetStatusType

class ConnectivityApi24Monitor(
    private val connectivityManager: ConnectivityManager,
    callback: NetworkChangeListener?
) : NetworkStatusMonitor {

    /**
     * Built once, so this same callback object is the one that gets registered. A null listener
     * turns every event into a no-op.
     */
    private val networkCallback = NetworkCallbackAdapter(callback)

    override fun hasNetworkConnection(): Boolean {
        return try {
            // Only checks that some default network exists, not that it is validated or connected.
            // Any exception counts as no connection.
            connectivityManager.activeNetwork != null
        } catch (e: Throwable) {
            LLog.logError(TAG, "hasNetworkConnection fun failed : ${e.message}")
            false
        }
    }

    @SuppressLint("MissingPermission")
    override fun getNetworkStatus(): NetStatusType {
        return try {
            // A missing app context throws here and is caught below, which gives NOT_REACHABLE
            // rather than FAIL.
            val context = AppContextHolder.getContext()!!
            if (!NetPermissionChecker.hasInternetPermission(context)) NetStatusType.NETWORK_STATUS_FAIL
            else with(connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }) {
                when {
                    this == null -> {
                        NetStatusType.NETWORK_STATUS_NOT_REACHABLE
                    }
                    // Branch order matters here. A network that lists both Wi-Fi and VPN
                    // transports is reported as WIFI, because the VPN check comes later.
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        NetStatusType.NETWORK_STATUS_WIFI
                    }
                    // Ethernet and cellular both go through the subtype lookup, so their result
                    // depends on the legacy NetworkInfo subtype.
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        getFallbackNetworkStatus()
                    }

                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        getFallbackNetworkStatus()
                    }

                    hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                        NetStatusType.NETWORK_STATUS_VPN
                    }
                    else -> {
                        NetStatusType.NETWORK_STATUS_UNKNOWN
                    }
                }
            }
        } catch (e: Throwable) {
            LLog.logError(TAG, "retrieveNetworkAccessState failed ${e.message}")
            NetStatusType.NETWORK_STATUS_NOT_REACHABLE
        }
    }

    @SuppressLint("MissingPermission")
    private fun getFallbackNetworkStatus(): NetStatusType = try {
        getMobileNetworkStatus()
    } catch (e: Exception) {
        NetStatusType.NETWORK_STATUS_NOT_REACHABLE
    }

    /**
     * Fetches its own ConnectivityManager from the app context instead of using the field. A null
     * context, manager or active info gives a null subtype and so FAIL. For example,
     * NETWORK_TYPE_LTE gives 4G and NETWORK_TYPE_HSPAP gives 3G.
     */
    private fun getMobileNetworkStatus(): NetStatusType {
        val manager = AppContextHolder.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return when (manager?.activeNetworkInfo?.subtype) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_1xRTT -> NetStatusType.NETWORK_STATUS_2G

            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_A -> NetStatusType.NETWORK_STATUS_3G

            TelephonyManager.NETWORK_TYPE_LTE -> NetStatusType.NETWORK_STATUS_4G

            TelephonyManager.NETWORK_TYPE_NR -> NetStatusType.NETWORK_STATUS_5G

            else -> NetStatusType.NETWORK_STATUS_FAIL
        }
    }

    override fun startMonitoring() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private inner class NetworkCallbackAdapter(private val listener: NetworkChangeListener?) :
        ConnectivityManager.NetworkCallback() {

        /**
         * The status is recomputed from the current default network, not from the network passed
         * in.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listener?.onNetworkChanged(true, getNetworkStatus())
        }

        override fun onUnavailable() {
            super.onUnavailable()
            listener?.onNetworkChanged(false, getNetworkStatus())
        }

        /**
         * Loss reports no connection, yet the status is read again, so it may already describe a
         * replacement network.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            listener?.onNetworkChanged(false, getNetworkStatus())
        }
    }

    private companion object {
        private const val TAG = "ConnectivityApi24"
    }
}

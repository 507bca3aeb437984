/*
 * Offers the same network status queries for devices below API 24, using the deprecated
 * NetworkInfo of the active network, and listens for connectivity broadcasts to notify a listener.
 * startMonitoring registers the inner receiver, and each broadcast recomputes the connection flag
 * and the status instead of reading the intent. Every read of network info goes through one helper
 * that turns any exception into null.
 */
package com.dalveren.luban.common.utils.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import app.context.AppContextHolder
import com.dalveren.luban.common.constant.NetStatusType
import com.dalveren.luban.common.utils.app.registerReceiverSafe

class LegacyNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    callback: NetworkChangeListener?
) : NetworkStatusMonitor {

    private val receiver = LegacyNetworkReceiver(callback)

    override fun startMonitoring() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // With no app context, no receiver is registered and no events ever arrive.
        AppContextHolder.getContext()?.registerReceiverSafe(receiver, filter)
    }

    @Suppress("DEPRECATION")
    override fun getNetworkStatus(): NetStatusType {
        // A missing context throws here. This method does not catch it, so the exception reaches
        // the caller.
        val context = AppContextHolder.getContext()!!
        if (!NetPermissionChecker.hasInternetPermission(context)) {
            return NetStatusType.NETWORK_STATUS_FAIL
        }
        val info = getActiveNetworkInfo()
        return when (info?.type) {
            null -> NetStatusType.NETWORK_STATUS_NOT_REACHABLE
            ConnectivityManager.TYPE_WIFI -> NetStatusType.NETWORK_STATUS_WIFI
            // Ethernet and mobile share the subtype lookup, which reads the active info a second
            // time.
            ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_MOBILE -> getLegacyMobileNetworkStatus()
            ConnectivityManager.TYPE_VPN -> NetStatusType.NETWORK_STATUS_VPN
            else -> NetStatusType.NETWORK_STATUS_UNKNOWN
        }
    }

    @Suppress("DEPRECATION")
    private fun getLegacyMobileNetworkStatus(): NetStatusType {
        // This second read can differ from the caller's if the network changed in between.
        val info = getActiveNetworkInfo()
        if (info != null && info.isConnectedOrConnecting) {
            // An Ethernet network reaches this point and, since it is not TYPE_MOBILE, gets
            // UNKNOWN.
            if (info.type == ConnectivityManager.TYPE_MOBILE) {
                val networkType = info.subtype
                // For example, subtype NETWORK_TYPE_NR gives 5G and NETWORK_TYPE_EDGE gives 2G. An
                // unrecognised subtype gives UNKNOWN here, whereas the API 24 monitor gives FAIL
                // for it.
                if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                    return NetStatusType.NETWORK_STATUS_5G
                }

                return when (networkType) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN -> NetStatusType.NETWORK_STATUS_2G

                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_EHRPD -> NetStatusType.NETWORK_STATUS_3G

                    TelephonyManager.NETWORK_TYPE_LTE -> NetStatusType.NETWORK_STATUS_4G
                    else -> NetStatusType.NETWORK_STATUS_UNKNOWN
                }
            }
            return NetStatusType.NETWORK_STATUS_UNKNOWN
        }

        // Null info, such as a network gone since the first read, gives FAIL. Info that is present
        // but neither connected nor connecting gives UNKNOWN.
        return if (info == null) NetStatusType.NETWORK_STATUS_FAIL else NetStatusType.NETWORK_STATUS_UNKNOWN
    }

    override fun hasNetworkConnection(): Boolean {
        // A network that is still connecting counts as connected. Null info, including the null
        // from a failed read, gives false.
        return getActiveNetworkInfo()?.isConnectedOrConnecting ?: false
    }

    @Suppress("DEPRECATION")
    private fun getActiveNetworkInfo(): NetworkInfo? {
        return try {
            connectivityManager.activeNetworkInfo
        } catch (e: Throwable) {
            null
        }
    }

    private inner class LegacyNetworkReceiver(private val listener: NetworkChangeListener?) : BroadcastReceiver() {
        /**
         * Ignores both the intent contents and the passed context; both values come from fresh
         * queries.
         */
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onNetworkChanged(
                hasConnection = hasNetworkConnection(),
                networkState = getNetworkStatus()
            )
        }
    }
}

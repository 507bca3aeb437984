package com.dalveren.shopeetracker.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.dalveren.shopeetracker.ShopeeTracker

object NetworkUtils {
    /** The MCC+MNC code of the current network operator; "" when there is none or it can't be read. */
    @JvmStatic
    fun getNetworkOperator(context: Context): String {
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator ?: ""
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    /** True when the active network is Wi-Fi. */
    @JvmStatic
    fun isWiFiNetwork(): Boolean {
        return try {
            val connectivity = ShopeeTracker.getInstance().context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = connectivity?.activeNetwork ?: return false
            connectivity.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }
}

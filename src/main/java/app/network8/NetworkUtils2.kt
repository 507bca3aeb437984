/*
 * Provides network status helpers. They read active or per-network info through
 * ConnectivityManager only after the network-state permission is granted, map telephony subtypes
 * to a network generation, and format the current Wi-Fi IPv4 address. Failures of the system calls
 * become null results instead of exceptions.
 */
package app.network8

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import app.device.permission.PermissionChecker
import app.device.permission.VersionChecks
import app.net.wifi.WifiInfoMonitor
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.solmevan.status.NetType

object NetworkUtils2 {
    /**
     * Only a granted result is cached; a denial is checked again on each call, so a later grant is
     * picked up.
     */
    private var NetworkStatePermitted = false

    fun checkNetworkStatePermission() : Boolean{
        if(!NetworkStatePermitted) {
            NetworkStatePermitted = PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        }
        return NetworkStatePermitted
    }

    private fun getConnectivityManager(context: Context): ConnectivityManager? {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivity is ConnectivityManager) {
            return connectivity
        }
        return null
    }

    @JvmStatic
    fun getActiveNetworkInfo(context: Context = ApmGlobal.getContext()): NetworkInfo? {
        if (!checkNetworkStatePermission()) {
            return null
        }

        val connectivityManager = getConnectivityManager(context)
        return try {
            connectivityManager?.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getNetworkInfo(context: Context, network: Network?): NetworkInfo? {
        if (!checkNetworkStatePermission()) {
            return null
        }
        val connectivityManager = getConnectivityManager(context) ?: return null
        // Per-network lookup also requires VersionChecks.isEnabled(); when that is false, it
        // returns null before querying.
        if (!VersionChecks.isEnabled()) {
            return null
        }
        return try {
            connectivityManager.getNetworkInfo(network)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Maps a TelephonyManager network type value to its generation.
     */
    @JvmStatic
    fun toNetType(subType: Int): NetType {
        // For example, subtype 13 maps to M_4G, 20 maps to M_5G, and an unlisted value such as 0
        // maps to UNKNOWN.
        return when (subType) {
            1, 2, 4, 7, 11, 16 -> NetType.M_2G
            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetType.M_3G
            13, 18 -> NetType.M_4G
            20 -> NetType.M_5G
            else -> NetType.UNKNOWN
        }
    }

    @JvmStatic
    fun getWifiIpAddress(context: Context): String? {
        val info: WifiInfo? = WifiInfoMonitor.instance.currentWifiInfo()
        // Missing Wi-Fi info reads as 0, so both missing info and a 0 address give null.
        val ip = info?.ipAddress ?: 0
        return if (ip != 0) IpAddressFormatter.formatIpv4(ip) else null
    }
}

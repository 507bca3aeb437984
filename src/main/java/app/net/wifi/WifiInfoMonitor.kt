/*
 * Supplies the current Wi-Fi connection info, preferring a copy cached from network capability
 * callbacks and otherwise querying WifiManager directly. register must be called, and only acts on
 * Android Q or later, before the cache can fill; until then, and on older versions, every request
 * goes to WifiManager.
 */
package app.net.wifi

import android.content.Context
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.solmevan.status.NetStatusCallback
import com.dalveren.apm.solmevan.status.NetStatusObserver
import apm.ApmLogger
import app.device.permission.VersionChecks

class WifiInfoMonitor {

    companion object {
        val instance = WifiInfoMonitor()

        @Volatile
        private var cachedWifiInfo: WifiInfo? = null
            private set

        private val networkObserver = object : NetStatusCallback {
            override fun onCapabilitiesChanged(
                network: Network?,
                networkCapabilities: NetworkCapabilities?
            ) {
                instance.apply {
                    networkCapabilities?.let(::updateFromCapabilities)
                }
            }

            override fun onLinkPropertiesChanged(network: Network?, linkProperties: LinkProperties?) {

            }

            override fun onNetworkInfoChanged(
                network: Network?,
                networkInfo: NetworkInfo?,
                available: Boolean
            ) {
            }

            override fun onBlockedStatusChanged(network: Network?, blocked: Boolean) {

            }
        }
    }

    fun fetchWifiInfo(): WifiInfo? {
        // The safe cast yields null if the service is not a WifiManager, and any exception is
        // logged and also turns into null.
        return try {
            (ApmGlobal.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo
        } catch (e: Exception) {
            ApmLogger.instance.warn("getWifiInfo error.")
            null
        }
    }

    fun register() {
        if (VersionChecks.isQOrLater()) {
            NetStatusObserver.registerCallback(networkObserver)
        }
    }

    fun updateFromCapabilities(networkCapabilities: NetworkCapabilities) {
        if (VersionChecks.isQOrLater()) {
            // transportInfo exists only from Android Q, so the version check is repeated here for
            // direct callers.
            val transportInfo = networkCapabilities.transportInfo
            // Capabilities whose transport info is not a WifiInfo leave the previously cached
            // value in place.
            if (transportInfo is WifiInfo) {
                cachedWifiInfo = transportInfo
            }
        }
    }

    fun currentWifiInfo(): WifiInfo? {
        return cachedWifiInfo ?: fetchWifiInfo()
    }
}

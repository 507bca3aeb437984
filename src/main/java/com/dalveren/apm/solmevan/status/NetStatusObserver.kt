package com.dalveren.apm.solmevan.status

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Watches the default network once init has run and hands every change on to the registered
 * NetStatusCallbacks.
 */
object NetStatusObserver {

    private val callbacks = CopyOnWriteArraySet<NetStatusCallback>()

    @Volatile
    private var initialized = false

    @Synchronized
    fun init(context: Context) {
        if (initialized) {
            return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    val info = cm.getNetworkInfo(network)
                    callbacks.forEach { it.onNetworkInfoChanged(network, info, true) }
                }

                override fun onLost(network: Network) {
                    val info = cm.getNetworkInfo(network)
                    callbacks.forEach { it.onNetworkInfoChanged(network, info, false) }
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    callbacks.forEach { it.onCapabilitiesChanged(network, networkCapabilities) }
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    callbacks.forEach { it.onLinkPropertiesChanged(network, linkProperties) }
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    callbacks.forEach { it.onBlockedStatusChanged(network, blocked) }
                }
            })
            initialized = true
        } catch (e: RuntimeException) {
            // Registration can be refused (for example without the network state permission);
            // callbacks then simply receive nothing.
        }
    }

    fun registerCallback(callback: NetStatusCallback) {
        callbacks.add(callback)
    }
}

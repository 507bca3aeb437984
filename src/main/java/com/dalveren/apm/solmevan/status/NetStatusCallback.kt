/*
 * Receiver of raw per-network events; NetStatusManager acts on info changes and only caches
 * capabilities, link properties and blocked state.
 */
package com.dalveren.apm.solmevan.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

interface NetStatusCallback {

    /**
     * A null networkInfo with a non-null network is looked up again.
     */
    fun onNetworkInfoChanged(
        network: Network?,
        networkInfo: NetworkInfo?,
        available: Boolean
    )

    fun onCapabilitiesChanged(network: Network?, networkCapabilities: NetworkCapabilities?)

    fun onLinkPropertiesChanged(network: Network?, linkProperties: LinkProperties?)

    fun onBlockedStatusChanged(network: Network?, blocked: Boolean)
}

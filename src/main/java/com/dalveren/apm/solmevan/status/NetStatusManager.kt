/*
 * Tracks the current network kind from NetStatusCallback events or an on-demand refresh, and tells
 * registered NetChangeListeners when it changes. Each change turns a NetworkInfo into a NetType,
 * clears state tied to the old network and the request recorder, then launches a coroutine on the
 * main thread. That coroutine waits one second once a connection has been seen, and delivers the
 * event only if no newer change arrived meanwhile. The first classification, moving away from
 * INIT, is stored without any event. register hands the callback to NetStatusObserver, and
 * addCallback adds listeners.
 */
package com.dalveren.apm.solmevan.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import apm.ApmLogger
import com.dalveren.apm.base.ApmGlobal
import app.device.permission.VersionChecks
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.solmevan.getNetType
import app.network8.NetworkUtils2
import app.stats.IpHostStats

class NetStatusManager(private val requestRecorder: IpHostStats) {

    companion object {
        private const val LOG_TAG = "NetworkObserver"
        /**
         * Minimum gap in milliseconds between refreshes run by RefreshNetStateTask, waived while
         * no connection has been seen yet.
         */
        internal const val NETWORK_TYPE_RESET_TIME = 5 * 1000L
        /**
         * Debounce wait before delivery; changes less than this apart collapse into one event.
         */
        private const val NETWORK_TYPE_DELAY_TIME = 1 * 1000L
    }

    /**
     * elapsedRealtime of the last accepted refresh, written by RefreshNetStateTask.
     */
    @Volatile
    internal var lastRefreshTime = 0L

    /**
     * Starts as INIT so the first computed type does not count as a change.
     */
    private var netType: NetType = NetType.INIT

    @Volatile
    private var currentNetworkInfo: NetworkInfo? = null

    private var networkCapabilities: NetworkCapabilities? = null

    private var linkProperties: LinkProperties? = null

    private var blocked = false

    private val listeners = CopyOnWriteArraySet<NetChangeListener>()

    private val callback: NetStatusCallback = object : NetStatusCallback {

        override fun onNetworkInfoChanged(
            network: Network?,
            networkInfo: NetworkInfo?,
            available: Boolean
        ) {
            // Fetch info for the network when the event lacks it; if that lookup also yields null,
            // the type becomes NONE.
            val ni = if (networkInfo == null && network != null) {
                NetworkUtils2.getNetworkInfo(ApmGlobal.getContext(), network)
            } else {
                networkInfo
            }

            handleNetStateChanged(ni)
        }

        override fun onCapabilitiesChanged(network: Network?, networkCapabilities: NetworkCapabilities?) {
            this@NetStatusManager.networkCapabilities = networkCapabilities
        }

        override fun onLinkPropertiesChanged(network: Network?, linkProperties: LinkProperties?) {
            this@NetStatusManager.linkProperties = linkProperties
        }

        override fun onBlockedStatusChanged(network: Network?, blocked: Boolean) {
            this@NetStatusManager.blocked = blocked
        }
    }

    /**
     * True until a connected NetworkInfo is first seen; while true, delivery skips the delay and
     * refresh throttling is bypassed.
     */
    @Volatile
    internal var firstConnection = true

    /**
     * Change counter; each launched delivery compares its own number against it to drop stale
     * events.
     */
    private val pendingRefreshCount = AtomicInteger(0)

    /**
     * Reads the type at delivery time, so it reports the latest state, and calls one method per
     * listener: disconnect for INIT or NONE, otherwise wifi or mobile.
     */
    private fun deliverNetChangedEvent() {
        val nt = netType
        ApmLogger.instance.info(LOG_TAG, "[deliverNetChangedEvent] ${nt.info}")
        if (!nt.available()) {
            listeners.forEach { it.onDisconnect() }
            return
        }

        if (nt.isWifi()) {
            listeners.forEach { it.onWifiConnected() }
        } else {
            listeners.forEach { it.onMobileConnected() }
        }
    }

    /**
     * The default argument queries the active network; RefreshNetStateTask relies on it.
     */
    internal fun handleNetStateChanged(networkInfo: NetworkInfo? = NetworkUtils2.getActiveNetworkInfo()) {
        if (firstConnection && networkInfo != null && networkInfo.isConnected) {
            ApmLogger.instance.info(LOG_TAG, "connected first time")
            firstConnection = false
        }
        val oldType = netType
        currentNetworkInfo = networkInfo
        val nt = networkInfo?.let { it.getNetType() } ?: NetType.NONE
        netType = nt
        // A repeated type, or the first move away from INIT, only updates the stored fields.
        if (nt != oldType && oldType != NetType.INIT) {
            ApmLogger.instance.info(LOG_TAG, "[netStateChanged] from ${oldType.info} to ${nt.info}")
            resetNetState()
            val msgIndex = pendingRefreshCount.incrementAndGet()
            // only the latest change is delivered; older pending ones are skipped
            GlobalScope.launch(Dispatchers.Main) {
                if (!firstConnection) {
                    delay(NETWORK_TYPE_DELAY_TIME)
                }
                // Example: changes at 0 ms and 400 ms get indices 1 and 2; after the delay the
                // first sees count 2 and is skipped, and the second delivers.
                if (pendingRefreshCount.get() == msgIndex) {
                    deliverNetChangedEvent()
                } else {
                    ApmLogger.instance.info(LOG_TAG, "[handleMessage] ignore by diff [$pendingRefreshCount:$msgIndex]")
                }
            }
        }
    }

    /**
     * Capabilities and link properties are cleared only on Nougat or later; blocked and the
     * recorder are always reset.
     */
    private fun resetNetState() {
        if (VersionChecks.isNougatOrLater()) {
            linkProperties = null
            networkCapabilities = null
        }
        blocked = false

        requestRecorder.clear()
    }

    fun getNetType(): NetType = netType

    fun register() {
        NetStatusObserver.registerCallback(callback)
    }

    fun addCallback(callback: NetChangeListener) {
        listeners.add(callback)
    }
}

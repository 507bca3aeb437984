/*
 * Sets up the network-quality monitors once and hands them out. init records the application,
 * starts the status observer and Wi-Fi monitor, then touches all four lazy monitors, forcing them
 * into being. A monitor reached before init reports an error but is still built, so callers always
 * get an object. The request stats instance is shared: the status manager is built on it, and
 * qualityMonitor returns that same instance.
 */
package com.dalveren.apm.solmevan

import android.app.Application
import apm.ApmErrorReporter
import apm.ApmLogger
import app.net.wifi.WifiInfoMonitor
import app.stats.IpHostStats
import app.network8.NetworkUtils2
import com.facebook.network.connectionclass.ConnectionClassManager
import app.traffic.TrafficMonitor
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.lazy
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.solmevan.status.NetStatusManager
import com.dalveren.apm.solmevan.status.NetStatusObserver
import com.dalveren.apm.solmevan.strength.SignalStrengthManager

object SolmeVanManager {

    @Volatile
    private var initialized = false

    @get:JvmName("lazyRequestMonitor")
    private val requestMonitor: IpHostStats by lazy {
        if (isInitialized()) IpHostStats()
        else {
            ApmErrorReporter.instance.reportMessage("Please init SolmeVanManager first!")
            IpHostStats()
        }
    }

    @get:JvmName("lazyStatusManager")
    private val statusManager: NetStatusManager by lazy {
        if (isInitialized()) NetStatusManager(requestMonitor)
        else {
            ApmErrorReporter.instance.reportMessage("Please init SolmeVanManager first!")
            NetStatusManager(requestMonitor)
        }
    }

    @get:JvmName("lazySpeedMonitor")
    private val speedMonitor: TrafficMonitor by lazy {
        if (isInitialized()) TrafficMonitor()
        else {
            ApmErrorReporter.instance.reportMessage("Please init SolmeVanManager first!")
            TrafficMonitor()
        }
    }

    @get:JvmName("lazySignalManager")
    private val signalManager: SignalStrengthManager by lazy {
        if (isInitialized()) SignalStrengthManager()
        else {
            ApmErrorReporter.instance.reportMessage("Please init SolmeVanManager first!")
            SignalStrengthManager()
        }
    }

    fun init(app: Application) {
        // A repeated call only logs the calling thread at debug level and changes nothing.
        if (initialized) {
            ApmLogger.instance.let {
                if (it.getLevel() >= ApmLogState.DEBUG.value) it.debug(
                    "SolmeVanManager",
                    "Init multiple times by " + Thread.currentThread().name
                )
            }
            return
        } else {
            // Setting the flag first lets the monitors built below skip the error report. It also
            // means a concurrent second call returns early while setup is still running, and a
            // step that throws leaves the flag set.
            initialized = true
            ApmGlobal.setApplication(app)
            NetStatusObserver.init(ApmGlobal.appContext)
            WifiInfoMonitor.instance.register()
            statusManager.register()
            speedMonitor.detach()
            signalManager.startListening()
        }
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun getRequestMonitor() = requestMonitor

    fun getStatusManager() = statusManager

    fun getSpeedMonitor() = speedMonitor

    fun getSignalManager() = signalManager

    /** The request outcomes per host, which the network monitors record into. */
    val qualityMonitor: IpHostStats get() = requestMonitor

    fun isNetworkAvailable(): Boolean = statusManager.getNetType().available()

    /**
     * Snapshots the network type, the active subtype name (empty when absent), the bandwidth
     * class, the download rate and the live signal manager.
     */
    fun getQualityInfo(): QualityInfo = ConnectionClassManager.getInstance().let {
        QualityInfo(statusManager.getNetType(), NetworkUtils2.getActiveNetworkInfo()?.subtypeName ?: "",
            it.currentBandwidthQuality, it.downloadKBitsPerSecond, signalManager)
    }
}

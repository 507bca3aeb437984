/*
 * Holds one captured network request (headers, bodies, error stack and configured timeouts) and
 * turns it into a report. report() drops requests not marked as network calls or whose URL
 * contains an excluded pattern. It then waits on a background coroutine for the startup signal and
 * checks the library's task switch. Next it fills in current network quality, flags timeouts,
 * saves the record and adds it to per-library caches.
 */
package com.dalveren.apm.net.process

import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.meta.RenviViaCache
import com.dalveren.apm.net.record.NetLogManager
import com.dalveren.apm.solmevan.SolmeVanManager
import moduleconfig.BaseModuleConfig
import com.dalveren.apm.base.extension.LazyFactory
import com.google.gson.annotations.SerializedName
import netinfo.NetInfo
import com.dalveren.luban.threads.CoroutineDispatchers
import apmconfig.ApmConfig
import startup.StartupSignals
import quality.QualityEvaluator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Timeouts default to -1, and getEffectiveTimeout treats any value of zero or below as unset.
 */
data class NetProcessInfo(
    @SerializedName("netInfo")
    val netInfo: NetInfo,

    @SerializedName("requestHeader")
    var requestHeader: Map<String, List<String>>? = null,

    @SerializedName("requestBody")
    var requestBody: String? = null,

    @SerializedName("responseHeader")
    var responseHeader: Map<String, List<String>>? = null,

    @SerializedName("responseBody")
    var responseBody: String? = null,

    @SerializedName("exceptionStack")
    var exceptionStack: String? = null,

    @SerializedName("isRequestNetwork")
    var isRequestNetwork: Boolean = false,

    @SerializedName("callTimeout")
    var callTimeout: Long = -1,

    @SerializedName("connectTimeout")
    var connectTimeout: Long = -1,

    @SerializedName("readTimeout")
    var readTimeout: Long = -1,

    @SerializedName("writeTimeout")
    var writeTimeout: Long = -1
) {
    /**
     * Gson skips transient fields by default, so these stay out of the serialized record.
     */
    @Transient
    var qualityLevel = 0

    @Transient
    var isFromCache = false

    @Transient
    var isCompleted = false

    /**
     * Starts with the localhost prefix and the configured white list. report() merges the
     * library's filter patterns into this same set, and any URL containing one of its entries is
     * not reported.
     */
    @Transient
    private val allowedUrls =
        hashSetOf(
            "http://localhost"
        ).apply {
            addAll(ApmConfig.urlWhiteList)
        }

    /**
     * Filter URLs come from the okhttp module's remote config; a missing module config yields an
     * empty list.
     */
    @Transient
    private val httpFilter =
        LazyFactory.create {
            val config = ApmConfig.remoteConfig().moduleConfigs()["okhttp"] as BaseModuleConfig?
            config?.getFilterUrls() ?: ArrayList<String>()
        }

    @Transient
    private val tcpFilter =
        LazyFactory.create {
            val config = ApmConfig.remoteConfig().moduleConfigs()["renvivia"] as BaseModuleConfig?
            config?.getFilterUrls() ?: ArrayList<String>()
        }

    /**
     * Uses callTimeout when positive; otherwise it sums the positive connect, read and write
     * timeouts, e.g. -1, 10000, 15000, -1 gives 25000. With nothing set it returns Long.MAX_VALUE,
     * so a timeout is effectively never flagged.
     */
    private fun getEffectiveTimeout(): Long {
        return when {
            callTimeout > 0 -> callTimeout
            else -> {
                var total = 0L
                if (connectTimeout > 0) total += connectTimeout
                if (readTimeout > 0) total += readTimeout
                if (writeTimeout > 0) total += writeTimeout
                if (total > 0) total else Long.MAX_VALUE
            }
        }
    }

    /**
     * A cost equal to the limit already counts, e.g. cost 25000 against 25000 sets error type 1.
     */
    fun markTimeoutError() {
        val maxTimeout = getEffectiveTimeout()
        val cost = netInfo.getCost()
        if (cost >= maxTimeout) {
            netInfo.setErrorType(1)
            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.debug(
                    "NetProcessInfo",
                    "[markTimeoutError] cost[$cost] > max[$maxTimeout]"
                )
            }
        }
    }

    fun report() {
        if (!isRequestNetwork) return

        // Libraries outside these three get no URL filtering at all, not even the localhost entry.
        val patternPattern =
            when (netInfo.getLibrary()) {
                "url_connection",
                "okhttp" -> httpFilter.value
                "renvivia" -> tcpFilter.value
                else -> null
            }
        // Requests whose URL contains one of the filtered patterns are not reported
        if (patternPattern != null) {
            // The merge mutates the set, so the patterns stay in it for later report() calls on
            // this instance.
            allowedUrls.addAll(patternPattern)
            // The return inside the inline forEach leaves report() itself, so one match skips the
            // whole report.
            allowedUrls.forEach { s ->
                if (netInfo.getUrl()?.contains(s) == true) return
            }
        }

        // The rest runs asynchronously, so report() returns before the record is saved.
        GlobalScope.launch(CoroutineDispatchers) {
            StartupSignals.taskReady().await()
            val name = netInfo.getLibrary()

            // Each library name acts as its own task switch.
            if (!ApmConfig.isTaskEnabled(name)) return@launch

            val qualityInfo = SolmeVanManager.getQualityInfo()
            netInfo.setNetworkType(qualityInfo.getNetworkType().info)
            netInfo.setNetworkDetail(qualityInfo.getNetworkDetail())
            netInfo.setConnectionQuality(convertQuality(qualityInfo.getConnectionQuality()))
            netInfo.setBandwidth(qualityInfo.getBandwidth())
            netInfo.setSignalLevel(qualityInfo.getSignalStrength()?.getLevel() ?: -1)
            netInfo.setQualityGrade(QualityEvaluator.evaluate(qualityInfo).getGrade().info)
            netInfo.setNetworkUnavailable(if (!SolmeVanManager.isNetworkAvailable()) 1 else 0)

            // Runs after the network fields are set and before saving, so the error type is part
            // of the stored record.
            markTimeoutError()

            // Clearing the body before save keeps response bodies out of the stored log unless
            // debug mode is on.
            if (!ApmConfig.isDebugEnabled) {
                responseBody = null
            }

            NetLogManager.save(this@NetProcessInfo)

            // url_connection shares OkHttpCache with okhttp but uses its own debug cache; other
            // library names are saved but never cached.
            when (name) {
                "renvivia" -> {
                    RenviViaCache.addRecord(netInfo)
                    if (ApmConfig.isDebugEnabled) {
                        // A null debug cache turns the put into a no-op; entries are keyed by
                        // request id.
                        val db = DebugView.getApi().getCache<DebugCacheManager>("renvivia")
                        (db as DebugCacheManager?)?.put(
                            netInfo.getRequestId(),
                            this@NetProcessInfo
                        )
                    }
                }
                "okhttp" -> {
                    OkHttpCache.addRecord(netInfo)
                    if (ApmConfig.isDebugEnabled) {
                        val db = DebugView.getApi().getCache<DebugCacheManager>("okhttp")
                        (db as DebugCacheManager?)?.put(
                            netInfo.getRequestId(),
                            this@NetProcessInfo
                        )
                    }
                }
                "url_connection" -> {
                    OkHttpCache.addRecord(netInfo)
                    if (ApmConfig.isDebugEnabled) {
                        val db = DebugView.getApi().getCache<DebugCacheManager>("url_connection")
                        (db as DebugCacheManager?)?.put(
                            netInfo.getRequestId(),
                            this@NetProcessInfo
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps quality to 0 for UNKNOWN through 4 for EXCELLENT; the when covers every enum value, so
     * it needs no else branch.
     */
    private fun convertQuality(quality: ConnectionQuality): Int {
        return when (quality) {
            ConnectionQuality.UNKNOWN -> {
                0
            }
            ConnectionQuality.POOR -> {
                1
            }
            ConnectionQuality.MODERATE -> {
                2
            }
            ConnectionQuality.GOOD -> {
                3
            }
            ConnectionQuality.EXCELLENT -> {
                4
            }
        }
    }
}

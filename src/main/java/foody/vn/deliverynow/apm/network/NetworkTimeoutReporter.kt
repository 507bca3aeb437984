/*
 * Counts request outcomes in per-protocol buckets and sends one tracking event per batch. Each
 * report call finds a bucket with findInfo and adds one to its timeout or non-timeout counter
 * under the mutex. Once the two counters together reach the configured recordCount, the batch is
 * either dropped by sampling or sent as JSON by doReport. In both cases the counters are then
 * reset. The three config values are read eagerly when the object initializes, so the lazy config
 * is loaded then, and later config changes have no effect.
 */
package foody.vn.deliverynow.apm.network

import com.pellavio.base.tracker.TrackerUtils
import com.dalveren.android.base.common.gson.convertToJsonObject
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.utils.Utils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Protocol
import com.google.gson.annotations.SerializedName

object NetworkTimeoutReporter {
    private const val TAG = "NetworkTimeoutReporter"
    /**
     * Holds the mutable counters of one bucket. The JSON keys come from the SerializedName values,
     * so renaming the properties does not change the payload.
     */
    private data class TimeoutInfo (
        @SerializedName("timeout_count")
        var timeoutCounts : Int = 0,
        @SerializedName("non_timeout_count")
        var otherCounts : Int = 0,
        @SerializedName("protocol_name")
        private val protocol : String,
        @SerializedName("framework")
        private val framework : Int
    )

    /**
     * Any protocol and framework pair that findInfo cannot match, including HTTP_2 with framework
     * 4, counts in this bucket.
     */
    private val defaultInfo = TimeoutInfo(protocol = Protocol.HTTP_2.toString(), framework = 4)
    private val http2Info = TimeoutInfo(protocol = Protocol.HTTP_2.toString(), framework = 3)
    private val quicInfo = TimeoutInfo(protocol = Protocol.QUIC.toString(), framework = 3)

    private val netConfig by lazy { AppConfigHolder.getAppConfigManager().getCurrentConfig().netMonitorConfig }

    private val timeoutThreshold = netConfig.recordCount
    private val reportEnabled = netConfig.enable
    private val sampleRate = netConfig.sampleRate

    private val mutex = Mutex()

    suspend fun report(timeout: Boolean, protocol: String, framework: Int) {
        if (!reportEnabled) {
            LogManager.debug(TAG) { "report() >>> task disabled, ignore" }
            return
        }

        // The lock keeps the increment, threshold check and reset atomic when listeners on many
        // calls report at once.
        mutex.withLock {
            val info = findInfo(protocol, framework)
            if (timeout) {
                info.timeoutCounts++
            } else {
                info.otherCounts++
            }

            // With a recordCount of 50, for example, 30 non-timeouts plus 20 timeouts reach 50 and
            // close the batch.
            if (info.otherCounts + info.timeoutCounts >= timeoutThreshold) {
                // Counters are reset whether or not this batch is sampled for reporting
                if (!Utils.isSampled(sampleRate, 10000)) {
                    LogManager.debug(TAG) { "report() >>> miss sampling, ignore." }
                    info.otherCounts = 0
                    info.timeoutCounts = 0
                    return
                }

                // This runs while the lock is still held, so no other report can change the counts
                // before they are serialized and reset.
                doReport(info)
                info.otherCounts = 0
                info.timeoutCounts = 0
            }
        }
    }

    private fun doReport(info: TimeoutInfo) {
        val data = info.convertToJsonObject()

        TrackerUtils.trackUserBehavior(
            "foody_home",
            operation = "net_request",
            data = data
        )

        LogManager.debug(TAG) { "report() >>> data: $data" }
    }

    private fun findInfo(protocol: String, framework: Int)= when{
        protocol == Protocol.HTTP_2.toString() && framework == 3 -> http2Info
        isQuicProtocol(protocol) && framework == 3-> quicInfo
        else -> defaultInfo
    }

    /**
     * Both "h3" and "quic" map to the single quicInfo bucket.
     */
    private fun isQuicProtocol(protocol: String)= protocol == "h3" ||protocol == "quic"
}

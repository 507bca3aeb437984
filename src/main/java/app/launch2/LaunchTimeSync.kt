/*
 * Fetches a server timestamp over a certificate-pinned OkHttp client. It records that value
 * together with the local wall-clock time of the sync, and it also exposes the launch uptime and
 * launching flag from LaunchTimeProvider. A missing timestamp, a zero timestamp or an IOException
 * makes both fields fall back to the local clock. After a sync returns normally, remoteTimeMillis
 * is therefore never left at 0.
 */
package app.launch2

import android.text.TextUtils
import app.network2.SslPinner
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.utils.launch.LaunchTimeProvider
import com.dalveren.luban.common.utils.net.NetMgr
import java.io.IOException
import java.util.concurrent.TimeUnit
import network.endpoints.EndpointUrls
import okhttp3.OkHttpClient
import okhttp3.Request

internal object LaunchTimeSync {
    /**
     * A value of 0 means no remote timestamp has been stored yet, and the fallback below tests
     * exactly that.
     */
    var remoteTimeMillis = 0L
        private set
    var syncedAtMillis = 0L
        private set

    val launchUptimeMillis: Long
        get() = LaunchTimeProvider.LAUNCH_UPTIME_MILLS

    val isLaunching: Boolean
        get() = LaunchTimeProvider.IS_LAUNCHING

    /**
     * execute is a blocking call, so it holds whichever thread runs this coroutine for up to the
     * 60-second timeouts.
     */
    suspend fun syncTime() {
        try {
            val response =
                FirebasePerfOkHttpClient.execute(
                    createClient()
                        .newCall(
                            Request.Builder()
                                .url(EndpointUrls.timestampUrl)
                                .build(),
                        ),
                )
            // Only a response that NetMgr classes as DELIVERED has its body read; any other status
            // goes straight to the fallback.
            val isDelivered = NetMgr.getDeliveryStatus(response.code()) == DeliveryStatus.DELIVERED

            if (isDelivered) {
                val raw = response.body()?.string()

                if (!TextUtils.isEmpty(raw)) {
                    // The body is expected to look like {"data": 123456}, and the "data" member is
                    // read as a long.
                    val root = GsonHelper2.parseJsonObject(raw!!)
                    val timestampObject = root?.get("data")

                    // With {"data": 0} the branch is skipped. With {} timestampObject is null, so
                    // remoteTimeMillis becomes 0 and the local-clock fallback takes over.
                    val isZeroTimestamp = timestampObject != null && timestampObject.asLong == 0L
                    if (!isZeroTimestamp) {
                        remoteTimeMillis = timestampObject?.asLong ?: 0L
                        syncedAtMillis = System.currentTimeMillis()
                        LLog.logVerbose(
                            "LaunchUtils",
                            "receive remote TimeStamp: $remoteTimeMillis",
                        )
                    }
                }
            }

            // Fall back to the local clock when no remote timestamp was received
            if (remoteTimeMillis == 0L) {
                remoteTimeMillis = System.currentTimeMillis()
                syncedAtMillis = System.currentTimeMillis()
            }
        } catch (e: IOException) {
            remoteTimeMillis = System.currentTimeMillis()
            syncedAtMillis = System.currentTimeMillis()
            LLog.logError("LaunchUtils", "syncTimeMills failed->$e")
        }
    }

    /**
     * A new client is built on each call, with 60-second connect, read and write timeouts, and
     * pinning is applied to the builder before build.
     */
    fun createClient(): OkHttpClient {
        val builder =
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
        SslPinner.applyCertificatePinning(builder)
        return builder.build()
    }
}

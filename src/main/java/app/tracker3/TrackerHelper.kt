/*
 * Sets up the tracker SDK once. init stops if RemoteConfig2 is already initialized or no context
 * exists. Otherwise it builds RemoteConfig2 with the region base URL and an error callback,
 * attaches the logging listener, and starts it with the SSL pin pairs from getConfigPairs. Finally
 * it points ALog.instance at a DataSenderImpl. The listener and error callback only log.
 */
package app.tracker3

import android.util.Pair
import app.cache2.CacheModel2
import app.context.AppContextHolder
import app.network2.ErrorCallback
import app.network2.SslPinner
import app.network2.TrackerEventListener
import app.report.DataSenderImpl
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import network.endpoints.EndpointUrls
import service.holder.ALog
import service.holder.RemoteConfig2

object TrackerHelper {

    /**
     * Send-event callbacks only log the tag, plus the exception on error; the cached models are
     * not touched.
     */
    val listener = object : TrackerEventListener {
        override fun onErrorSendEvents(
            tag: String?,
            e: Exception?,
            cacheModels: MutableList<CacheModel2>?
        ) {
            e?.printStackTrace()
            LLog.v("TrackerHelper", "onErrorSendEvents, tag: $tag, e: ${e?.message}")
        }

        override fun onStartSendEvents(tag: String?, cacheModels: MutableList<CacheModel2>?) {
            LLog.v("TrackerHelper", "onStartSendEvents, tag: $tag")
        }

        override fun onSuccessSendEvents(tag: String?, cacheModels: MutableList<CacheModel2>?) {
            LLog.v("TrackerHelper", "onSuccessSendEvents, tag: $tag")
        }

    }

    /**
     * Error callback handed to the RemoteConfig2 builder; it prints the stack trace and logs the
     * message.
     */
    class TrackerErrorListener : ErrorCallback {
        override fun onError(e: Throwable) {
            e?.printStackTrace()
            LLog.v("TrackerHelper", "Tracker occur exception: ${e?.message}")
        }
    }

    /**
     * Pins from the remote common config take priority. Only when that list is empty or missing
     * are SslPinner's pinned certificates added, and only if enabledOverride is true; otherwise
     * the result is empty.
     */
    fun getConfigPairs(): List<Pair<String, String>> {
        val pairList = mutableListOf<Pair<String, String>>()
        val sslPinList = CcmsConfig.commonConfig?.sslPinList ?: emptyList()
        if (sslPinList.isNotEmpty()) {
            sslPinList.forEach {
                // Each pair holds the host name first and the pin second.
                pairList.add(Pair(it.hostName, it.sslPin))
            }
        } else {
            val contextHolder = AppContextHolder.instance
            if (contextHolder?.enabledOverride == true) {
                pairList.addAll(SslPinner.getPinnedCertificates())
            }
        }
        return pairList
    }

    fun init(useSslPin: Boolean) {
        val start = System.currentTimeMillis()
        // This check comes first, so repeated calls return early; for example, a second init(true)
        // after a successful one only logs.
        if (RemoteConfig2.isInitialized()) {
            LLog.v("TrackerHelper", "tracker sdk has initialized")
            return
        }
        val contextHolder = AppContextHolder.instance
        val context = contextHolder.getContext()
        // Without a context nothing is set up and RemoteConfig2 stays uninitialized, so a later
        // call can try again.
        if (context == null) {
            LLog.w("TrackerHelper", "context is null")
            return
        }

        RemoteConfig2.initialize(
            RemoteConfig2.TrackerSdkBuilder(contextHolder.getApplication())
                .setBaseUrl(EndpointUrls.getRegionUrl())
                .setDebug(true)
                .setErrorCallback(TrackerErrorListener())
        )
        RemoteConfig2.getInstance().setEventListener(listener)
        // The expression parses as useSslPin && (remote useSslPin ?: true). The remote flag can
        // only turn pinning off, and a missing config keeps the caller's choice: init(true) with
        // no common config gives true, while init(false) always gives false.
        RemoteConfig2.getInstance().start(
            useSslPin && CcmsConfig.commonConfig?.useSslPin ?: true,
            getConfigPairs()
        )
        // From here on the monitors' protobuf reports go to the tracker's event store.
        ALog.instance = DataSenderImpl()
        // Early returns skip this log, so it appears only after a full init.
        val cost = System.currentTimeMillis() - start
        LLog.v("TrackerHelper", "init tracker sdk cost: $cost ms")
    }
}

/*
 * Decides once per instance whether DDL results come from this class's own request or from the
 * isAppsFlyer path, and gates callbacks on that choice. setDDLConfig and runCallback both run on
 * the single dataService thread, which orders their access to the flags and queued callbacks.
 * sendDDL runs on the caller's thread and hands a successful response back through runCallback.
 */
package com.dalveren.shopeetracker.mmp

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.config.model.Config
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.EventDataSource
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.HttpClientHelper
import com.dalveren.shopeetracker.utils.Logger
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import threading.RunnableWrapper

class DDLUtil {
    private val loggerHandler by lazy {
        ShopeeTracker.getInstance().getHandler()
    }
    private var ddlCallback: (() -> Unit)? = null
    private val appsflyerCallbacks = arrayListOf<() -> Unit>()
    private var useDDL = false
    private var hasLoadRemoteDDLConfig = false
    private var hasRequestDDL = false
    var googleDDL: String? = null
    var metaDDL: String? = null
    var googleTimestamp: Long? = null

    /**
     * Before setDDLConfig runs, isAppsFlyer callbacks accumulate in a list, but each other
     * callback replaces the previous one, so only the last is kept. Afterwards a callback runs
     * only if its kind matches useDDL; a mismatched one is dropped.
     */
    fun runCallback(isAppsFlyer: Boolean, callback: () -> Unit) {
        ExecutorsManager.dataService.execute(RunnableWrapper.wrap {
            if (!hasLoadRemoteDDLConfig) {
                if (isAppsFlyer) {
                    appsflyerCallbacks.add(callback)
                } else {
                    ddlCallback = callback
                }
            } else {
                if ((!useDDL && isAppsFlyer) || (useDDL && !isAppsFlyer)) {
                    callback()
                }
            }
        })
    }


    fun sendDDL(actionInstallId: String, data: Map<String, Any>, ddlInterface: DDLInterface) {
        // Only the first call proceeds, even if it later fails, because the flag is set before any
        // work.
        if (hasRequestDDL) {
            return
        }
        hasRequestDDL = true
        val url = ddlInterface.getUrl()
        // Copies the caller's map and adds the google and meta entries only when those fields are
        // non-null.
        val ddlData = data.toMutableMap()
        googleDDL?.apply { ddlData["google_ddl"] = this }
        metaDDL?.apply { ddlData["meta_ddl"] = this }
        googleTimestamp?.apply {
            ddlData["google_click_timestamp"] = this
        }

        val availableMetaSource = ThirdReferrerHandler.queryMetaReferrer()

        if (availableMetaSource != null) {
            val metaInstallReferrer = GsonUtils.toJson(availableMetaSource, false)
            ddlData["meta_install_referrer"] = metaInstallReferrer
        }
        val ddlModel = DDLModel(actionInstallId, ddlData.toMap())
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"), GsonUtils.toJson(ddlModel, false)
        )
        // Reported before the request; missing values become empty strings, and the timestamp
        // becomes a string that is 0 when absent.
        val callStartEvent = EventDataSource().apply {
            operation = "action_ddl_start"
            this.data = mapOf(
                "action_install_id" to actionInstallId,
                "start_time" to System.currentTimeMillis(),
                "meta_ddl" to (metaDDL ?: ""),
                "google_ddl" to (googleDDL ?: ""),
                "google_ddl_timestamp" to (googleTimestamp ?: 0L).toString()
            )
        }.also { TrackerFactory.getUbtTracker().report(it) }
        try {
            // execute() blocks the calling thread until the response arrives.
            val response = HttpClientHelper.api.sendDDL(url, requestBody).execute()
            if (response.isSuccessful) {
                // A non-successful status or a missing body ends the call without invoking
                // handleData.
                val data = response.body()?.string() ?: return
                val result = JSONObject(data)
                // Deferred through runCallback(false), so handleData runs only if useDDL is or
                // becomes true.
                runCallback(false) {
                    ddlInterface.handleData(result)
                }
            }
        }catch (e:Exception){
            // On any exception handleData gets null directly, without the useDDL gate.
            ddlInterface.handleData(null)
            Logger.error(e)
        }
    }

    fun setDDLConfig(config: Config?) {
        ExecutorsManager.dataService.execute(RunnableWrapper.wrap {
            // Only the first call decides; later configs are ignored.
            if (hasLoadRemoteDDLConfig) {
                return@wrap
            }
            hasLoadRemoteDDLConfig = true
            // Whitelisted tracking-meta fingerprints always use DDL. Otherwise DDL is used when
            // ddlPercentage exceeds abs(hash % 100), which lies in 0..99. Example: with 30, a hash
            // remainder of -42 gives 42, so false. A null or 0 percentage never qualifies, and 100
            // always does. A null config means false.
            useDDL = if (config != null) {
                val meta =
                    ShopeeTracker.getInstance().getTrackingMeta().finger_print ?: ""
                val deviceId = DeviceInfoManager.getFingerPrint()
                if (config.ddlWhitelist.contains(meta)) {
                    true
                } else {
                    (config.ddlPercentage ?: 0) > Math.abs(deviceId.hashCode() % 100)
                }
            } else {
                false
            }
            // Flushes only the queue that matches the decision; the other kind's queued callbacks
            // stay unrun.
            if (useDDL) {
                loggerHandler?.info("USEDDL: + ${System.currentTimeMillis()}")
                ddlCallback?.invoke()
                ddlCallback = null
            } else {
                loggerHandler?.info("USEAPPS: + ${System.currentTimeMillis()}")
                if (appsflyerCallbacks.isNotEmpty()) {
                    appsflyerCallbacks.forEach {
                        it.invoke()
                    }
                    appsflyerCallbacks.clear()
                }
            }
        })

    }
}

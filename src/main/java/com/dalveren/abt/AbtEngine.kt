/*
 * Fetches A/B test configuration from a remote service, keeps the raw responses in key-value
 * storage, and answers lookups of experiment group ids from the parsed v2 data. Network callbacks
 * hand response strings to storeV1Data or storeV2Response, which write them under "Data" or under
 * a composite identity key; loadV1Config and loadV2Config read and parse those entries at
 * construction, and reloadV2Config re-reads them later. Fetches run on one lazily created
 * single-thread executor. The periodic task consults checkFetchQuota, which shares fetchCount,
 * lastFetchDate and quotaEnabled with schedulePeriodicFetch. Identity values come from
 * AbTestConfigInfo and are read as soon as the engine is constructed.
 */
package com.dalveren.abt

import app.abtest.AbTestManager2
import app.abtest.AbTestManager2.AbTestConfigInfo
import app.abtest.AbTestManager2.AbTestUrls
import app.abtest.AbTestManager2.DebugFlag
import app.abtest.AbTestManager2.ProbeFlag
import abtestapi.AbTestStorage
import convert.DataConvertor
import abtestapi.HttpRequester
import com.dalveren.abt.model.AbtV1ConfigData
import com.dalveren.abt.model.AbtV1Response
import com.dalveren.abt.model.AbtV2ConfigDimensionItem
import com.dalveren.abt.model.AbtV2ConfigResponse
import java.util.Calendar
import java.util.Random
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AbtEngine(
    private val network: HttpRequester,
    private val dataStore: AbTestStorage,
    private val convertor: DataConvertor
) {
    /**
     * Number of quota-counted fetches on lastFetchDate; only checkFetchQuota reads or changes it.
     */
    private var fetchCount = 0
    /**
     * Created on first use of singleExecutor with a single core thread from AbtThreadFactory, so
     * scheduled fetch tasks run one after another.
     */
    private val executorLazy = lazy { ScheduledThreadPoolExecutor(1, AbtThreadFactory) }
    val singleExecutor: ScheduledThreadPoolExecutor get() = executorLazy.value
    private val fetchV1Task = Runnable { fetchV1Config() }
    private val fetchV2Task = Runnable { fetchV2Config() }
    /**
     * Shared by scheduleOnceFetch and schedulePeriodicFetch; the fetch is skipped whenever
     * checkFetchQuota returns false.
     */
    private val periodicTask = Runnable {
        if (checkFetchQuota()) fetchV2Config()
    }
    /**
     * Read from storage once at construction; nothing in this class reassigns it.
     */
    private var v1Config: AbtV1ConfigData = loadV1Config()
    /**
     * Only reloadV2Config replaces this list; storing a new response does not, so getPointGroupId
     * sees the older data until a reload.
     */
    var v2Config: ArrayList<AbtV2ConfigDimensionItem> = loadV2Config()
        private set
    /**
     * Cleared by schedulePeriodicFetch when it gets a positive period; nothing here sets it back
     * to true.
     */
    private var quotaEnabled = true
    /**
     * Seconds, because schedulePeriodicFetch schedules in TimeUnit.SECONDS: 3600, one hour.
     */
    private val defaultPeriod = 1 * 60 * 60L
    /**
     * Day of the last counted fetch as "year-month-day"; empty until the first quota check.
     */
    private var lastFetchDate: String = ""

    /**
     * Builds the v2 POST body from every AbTestConfigInfo identity field plus numeric version
     * codes; for example, app_version "3.12.1" adds app_version_code 31201.
     */
    fun buildRequestParams(): Map<String, Any?> {
        val params = hashMapOf<String, Any?>()
        val info = AbTestConfigInfo
        params["region"] = info.region
        params["user_id"] = info.userId
        params["shop_id"] = info.shopId
        params["device_id"] = info.deviceId
        params["custom_id"] = info.customId
        params["app_version"] = info.appVersion
        params["client_platform"] = info.platform
        params["rn_version"] = info.rnVersion
        params["package_name"] = info.packageName
        params["device_fingerprint"] = info.deviceFingerprint
        params["app_language"] = info.appLanguage
        params["device_model"] = info.deviceMode
        params["os_version"] = info.osVersion
        params["login_state"] = info.loginState
        params["app_version_code"] = versionToLong(info.appVersion)
        params["rn_version_code"] = versionToLong(info.rnVersion)
        return params
    }

    /**
     * GETs the layer configs and stores the body unparsed; parsing happens later in loadV1Config.
     * The outer catch covers failures while issuing the request, the inner one failures inside the
     * success callback.
     */
    fun fetchV1Config() {
        val urls = AbTestUrls
        val url = "${urls.baseUrl}${urls.layerConfigsPath}"
        try {
            network.get(
                url,
                null,
                null,
                object : HttpRequester.ResponseListener {
                    override fun onSuccess(data: String?) {
                        Logger2.d("ABT", "fetch v1 data success:$data")
                        try {
                            storeV1Data(data)
                        } catch (e: Exception) {
                            Logger2.e("ABT", " process v1 config error:${e.message}")
                        }
                    }

                    override fun onError(message: String?) {
                        Logger2.e("ABT", "fetch v1 data error:$message")
                    }
                })
        } catch (e: Exception) {
            Logger2.e("ABT", " fetch v1 config error:${e.message}")
        }
    }

    /**
     * POSTs JSON headers and the buildRequestParams body; on success the response is only stored,
     * and v2Config stays unchanged.
     */
    fun fetchV2Config() {
        try {
            if (DebugFlag.isEnabled) {
                Logger2.d("ABT", "internal fetch V2")
            }
            val urls = AbTestUrls
            val url = "${urls.baseUrl}${urls.experimentsPath}"
            val httpHeader = hashMapOf<String, String>()
            httpHeader["Content-Type"] = "application/json"
            httpHeader["X-Forward-Protocol"] = "https"
            httpHeader["Referer"] = urls.baseUrl
            val params = buildRequestParams()
            network.post(
                url,
                httpHeader,
                params,
                object : HttpRequester.ResponseListener {
                    override fun onSuccess(data: String?) {
                        Logger2.d("ABT", "fetch v2 data success:$data")
                        try {
                            storeV2Response(data)
                        } catch (e: Exception) {
                            Logger2.e("ABT", " process v2 config error:${e.message}")
                        }
                    }

                    override fun onError(message: String?) {
                        Logger2.e("ABT", "fetch v2 data error:$message")
                    }
                })
        } catch (e: Exception) {
            Logger2.e("ABT", " fetch v2 config error:${e.message}")
        }
    }

    /**
     * Returns an empty config when ProbeFlag is off, when nothing parses, or on any exception;
     * otherwise it returns the data part of the response stored under "Data".
     */
    fun loadV1Config(): AbtV1ConfigData {
        try {
            if (!ProbeFlag.isEnabled) {
                return AbtV1ConfigData(arrayListOf(), "")
            }
            val data = dataStore.load("Data", "")
            val response = convertor.fromJson(data, AbtV1Response::class.java)
            return response?.data ?: AbtV1ConfigData(arrayListOf(), "")
        } catch (e: Exception) {
            Logger2.e("ABT", " parse v1 config error:${e.message}")
        }
        return AbtV1ConfigData(arrayListOf(), "")
    }

    /**
     * Builds the key from client-side identity only; if storeV2Response replaced dimensions with
     * server values, the keys differ and an empty list results.
     */
    fun loadV2Config(): ArrayList<AbtV2ConfigDimensionItem> {
        try {
            val info = AbTestConfigInfo
            val deviceId = info.deviceId
            val userId = info.userId.toString()
            val shopId = info.shopId.toString()
            val customId = info.customId ?: ""
            val fingerPrint = info.deviceFingerprint ?: ""
            val key = buildKey(deviceId, userId, shopId, customId, fingerPrint)
            if (DebugFlag.isEnabled) {
                Logger2.i("ABT", "load key:$key")
            }
            // buildKey yields "" only when all five parts are null or empty.
            if (key.isNullOrEmpty()) {
                Logger2.e(
                    "ABT",
                    "can not generate valid key. deviceId:$deviceId, " +
                            "userId:$userId, shoptId:$shopId, customId:$customId, fingerPrint:$fingerPrint"
                )
                return arrayListOf()
            }
            val data = dataStore.load(key, "")
            val response = convertor.fromJson(data, AbtV2ConfigResponse::class.java)
            return response?.data ?: arrayListOf()
        } catch (e: Exception) {
            Logger2.e("ABT", " load v2 config error:${e.message}")
        }
        return arrayListOf()
    }

    // Packs the dotted version parts into one number, two decimal digits per part.
    fun versionToLong(value: String?): Long {
        try {
            if (value.isNullOrEmpty()) return 0L
            // For example, "3.12.1" folds as ((0*100+3)*100+12)*100+1 = 31201; a non-numeric part
            // throws and the method returns 0.
            return value.split(".")
                .fold(0L) { acc, v -> acc * 100 + v.toLong() }
        } catch (e: Exception) {
        }
        return 0L
    }

    /**
     * Joins the five values with "|" in a fixed order that storeV2Response and loadV2Config both
     * rely on. A string template writes null as "null" and an empty value as nothing, so "d1",
     * "5", "", "", "" gives "d1|5|||".
     */
    fun buildKey(
        deviceId: String?,
        userId: String?,
        shopId: String?,
        customId: String?,
        fingerPrint: String?
    ): String {
        if (deviceId.isNullOrEmpty() &&
            userId.isNullOrEmpty() &&
            shopId.isNullOrEmpty() &&
            customId.isNullOrEmpty() &&
            fingerPrint.isNullOrEmpty()
        ) {
            Logger2.e("ABT", "invalid key value")
            return ""
        }
        return "$deviceId|$userId|$shopId|$customId|$fingerPrint"
    }

    fun storeV1Data(data: String?) {
        dataStore.store("Data", data)
    }

    /**
     * Stores the raw body under a key made from client identity, with server-returned dimensions
     * overriding it. A response is dropped if it has no items, or if its error is anything other
     * than null, empty or "0".
     */
    fun storeV2Response(data: String?) {
        val response = convertor.fromJson(data, AbtV2ConfigResponse::class.java)
        if (DebugFlag.isEnabled) {
            Logger2.d("ABT", "v2 config data:$response")
        }
        val items = response.data
        // This is checked before the error field, so an error response without items is logged as
        // empty data.
        if (items.isNullOrEmpty()) {
            Logger2.d("ABT", "v2 rsp data is null, not store")
            return
        }
        if (!response.error.isNullOrEmpty() && response.error != "0") {
            Logger2.i("ABT", "v2 rsp data error:${response.errMsg}")
            return
        }
        val manager = AbTestManager2
        var deviceId: String? = AbTestConfigInfo.deviceId
        var userId: String? = AbTestConfigInfo.userId.toString()
        var shopId: String? = AbTestConfigInfo.shopId.toString()
        var customId: String? = AbTestConfigInfo.customId ?: ""
        var fingerPrint: String? = AbTestConfigInfo.deviceFingerprint ?: ""
        if (DebugFlag.isEnabled) {
            Logger2.i("ABT", "key from client, deviceId:$deviceId, userId:$userId, shopId:$shopId, customId:$customId, fingerPrint:$fingerPrint")
        }
        // The non-empty check above means this throw is not reached.
        val dimensionItems = response.data ?: throw NullPointerException()

        // Dimensions returned by the server override the client's own key values.
        dimensionItems.forEach {
            when {
                "deviceId" == it.dimensionName ->
                    deviceId = it.dimensionValue

                "userId" == it.dimensionName ->
                    userId = it.dimensionValue

                "shopId" == it.dimensionName ->
                    shopId = it.dimensionValue

                "customId" == it.dimensionName ->
                    customId = it.dimensionValue

                "deviceFingerprint" == it.dimensionName ->
                    fingerPrint = it.dimensionValue
            }
        }
        if (DebugFlag.isEnabled) {
            Logger2.i("ABT", "key after server, deviceId:$deviceId, userId:$userId, shopId:$shopId, customId:$customId, fingerPrint:$fingerPrint")
        }
        val key = buildKey(deviceId, userId, shopId, customId, fingerPrint)
        if (key.isNullOrEmpty()) {
            Logger2.e("ABT", "v2 rsp data invalid data")
        } else {
            dataStore.store(key, data)
        }
    }

    /**
     * Runs the quota-checked task once, after a random delay of 0–19 seconds.
     */
    fun scheduleOnceFetch() {
        Logger2.i("abt", "start once fetch")
        val delay = Random().nextInt(20).toLong()
        singleExecutor.schedule(periodicTask, delay, TimeUnit.SECONDS)
    }

    /**
     * A positive period is used as-is, in seconds, and turns off the daily quota. Zero or a
     * negative value falls back to defaultPeriod and keeps the quota. The first run waits 0–19
     * seconds, and each call adds another repeating schedule.
     */
    fun schedulePeriodicFetch(period: Long) {
        Logger2.i("abt", "start periodical fetch")
        val interval: Long
        if (period > 0L) {
            interval = period
            quotaEnabled = false
        } else
            interval = defaultPeriod
        val delay = Random().nextInt(20).toLong()
        singleExecutor.scheduleAtFixedRate(periodicTask, delay, interval, TimeUnit.SECONDS)
    }

    // Limits how many fetches the periodic task makes per calendar day, unless a custom period disabled the limit.
    fun checkFetchQuota(): Boolean {
        try {
            if (!quotaEnabled) return true
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val am = calendar[Calendar.AM_PM]
            val newDate = "${year}-${month}-$day"
            if (DebugFlag.isEnabled) {
                Logger2.d("ABT", "curDate:$lastFetchDate, newDate:$newDate, pm:$am, fetchCnt:$fetchCount")
            }
            if (lastFetchDate.isNullOrEmpty()) {
                lastFetchDate = newDate
                fetchCount++
                return true
            } else if (lastFetchDate == newDate) {
                if (fetchCount == 0 || (fetchCount == 1 && am == 1)) {
                    return true.also { fetchCount++ }
                }
            } else {
                fetchCount = 0
                lastFetchDate = newDate
                return true
            }
        } catch (e: Exception) {
            Logger2.e("ABT", e.message)
            return true
        }
        return false
    }

    /**
     * Submits an immediate v2 fetch without the quota check, unless isTaskQueued finds
     * periodicTask waiting in the executor queue.
     */
    fun scheduleV2Fetch() {
        if (isTaskQueued(periodicTask)) {
            Logger2.i("", "task duplicated: v2 fetch")
        } else {
            singleExecutor.submit(fetchV2Task)
        }
    }

    /**
     * Tests only tasks still waiting in the executor queue; a task that is already running is not
     * in it.
     */
    fun isTaskQueued(runnable: Runnable): Boolean {
        return singleExecutor.queue.contains(runnable)
    }

    fun reloadV2Config() {
        v2Config = loadV2Config()
    }

    /**
     * Scans v2Config in order and stops at the first point whose name equals pointId, putting its
     * value, parsed as a JSON array, under "groupId". "version" is overwritten for each item
     * visited, so it ends up holding the matching item's version, or the last item's version when
     * nothing matches. An empty pointId gives an empty object.
     */
    @Throws(JSONException::class)
    fun getPointGroupId(pointId: String?): JSONObject {
        val result = JSONObject()
        if (pointId.isNullOrEmpty()) return result
        v2Config.forEach { item ->
            result.put("version", item.version)
            item.pointInfos?.forEach { info ->
                if (pointId == info.pointName) {
                    result.put("groupId", JSONArray(info.pointValue))
                    // A return inside the forEach lambdas exits getPointGroupId itself.
                    return result
                }
            }
        }
        return result
    }
}

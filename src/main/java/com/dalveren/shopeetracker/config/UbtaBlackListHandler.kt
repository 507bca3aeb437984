/*
 * Keeps an in-memory set of blocked tracking events, restored from shared preferences and
 * refreshed from a locale-specific remote JSON file. initBlackList loads the cached set at
 * startup. request fetches the remote file, throttled and guarded against overlapping calls, and
 * replaces both the set and the cache only when the remote version differs from the stored one.
 * checkIfForbidden checks an event by building an equal model and looking it up in the set.
 */
package com.dalveren.shopeetracker.config

import android.os.SystemClock
import android.util.Log
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.config.model.UbtaConfigList
import com.dalveren.shopeetracker.config.model.UbtaConfigModel
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.HttpClientHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.reflect.TypeToken

internal object UbtaBlackListHandler {

    /**
     * Resolved once on first access, so a locale set later is not picked up; an empty locale
     * yields an empty URL, which disables request.
     */
    private val url by lazy {
        val locale = ShopeeTracker.getInstance().trackingMeta.locale
        if (locale.isNullOrEmpty()) {
            ""
        } else {
            "https://cdn.tracker.example/trackinghub-live-${locale.lowercase()}/static/ubta/tp_blacklist.json"
        }
    }
    /**
     * Elapsed-realtime milliseconds of the last fetch start; zero means no fetch yet, so the first
     * call is never throttled.
     */
    private var preFetchTime = 0L

    // Minimum interval between remote fetches, in seconds
    var fetchRemotePeriod: Int = 20 * 60

    /**
     * Null until loaded; while null every check returns false.
     */
    private var ubtaBlackList: Set<UbtaConfigModel>? = null

    private var isQuerying = false

    /**
     * The match relies on UbtaConfigModel equality, and null page or target fields are compared as
     * empty strings.
     */
    fun checkIfForbidden(operation: String, pageType: String?, pageSection: String?, targetType: String?): Boolean {
        return ubtaBlackList?.contains(
            UbtaConfigModel(
                ShopeeTracker.getInstance().trackingMeta.appId,
                operation,
                pageType ?: "",
                pageSection ?: "",
                targetType ?: ""
            )
        ) ?: false
    }

    fun initBlackList() {
        val oldVersion = CacheManager.querySPString("UBTA_BLACK_LIST_VERSION") ?: ""
        if (oldVersion.isNotEmpty()) {
            ubtaBlackList = GsonUtils.gson.fromJson(
                CacheManager.querySPString("UBTA_BLACK_LIST_VALUE") ?: "",
                object : TypeToken<Set<UbtaConfigModel>>() {}.type
            )
        }
    }

    fun request() {
        if (url.isEmpty()) {
            return
        }
        if (isQuerying) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // With the default 1200 seconds, a call 10 minutes after the last fetch returns here,
        // since 600000 is less than 1200000 ms.
        if (preFetchTime > 0 && currentTime - preFetchTime < fetchRemotePeriod * 1000) {
            return
        }
        isQuerying = true
        // Set before the response arrives, so even a failed fetch waits a full period before the
        // next try.
        preFetchTime = currentTime

        val response = HttpClientHelper.getApi().sendGet(url)
        response.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    response.body()?.string()?.let { blackListValue ->
                        if (blackListValue.isNotEmpty()) {
                            val apmConfigList = GsonUtils.gson.fromJson(blackListValue, UbtaConfigList::class.java)
                            val newVersion = apmConfigList.version
                            val newSet = apmConfigList.data
                            val oldVersion = CacheManager.querySPString("UBTA_BLACK_LIST_VERSION")
                            // When the versions are the same, memory and cache stay untouched; the
                            // version is written only after the value.
                            if (newVersion != oldVersion) {
                                ubtaBlackList = newSet
                                ubtaBlackList?.forEach {
                                    it.convertToEmpty()
                                }
                                CacheManager.setSPString(
                                    "UBTA_BLACK_LIST_VALUE",
                                    GsonUtils.toJson(ubtaBlackList, false)
                                )
                                CacheManager.setSPString("UBTA_BLACK_LIST_VERSION", newVersion ?: "")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("trackingSDK", e.stackTraceToString())
                } finally {
                    // Cleared in finally so a parse error does not block later requests.
                    isQuerying = false
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                isQuerying = false
            }
        })
    }
}

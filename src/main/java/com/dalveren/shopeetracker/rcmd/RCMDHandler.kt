/*
 * Turns analytics events into RCMDData records kept by CacheManager, and reads them back for a
 * list of fetch configs. Both entry points first take the rules map from the ShopeeTracker
 * instance's store config. With no store config set, handle stores nothing and fetchData returns
 * an empty array. handle keeps only events whose operation is a rules key. A non-impression event
 * with data yields one record. An impression event yields one record per object in viewed_objects,
 * or one bare record when that list is missing or empty.
 */
package com.dalveren.shopeetracker.rcmd

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.utils.GsonUtils
import app.tracking2.AnalyticsEvent
import org.json.JSONArray
import org.json.JSONException

object RCMDHandler {
    /**
     * Stored as location when an event or viewed object gives none, or one Gson cannot read as a
     * number.
     */
    private const val LOCATION_DEFAULT_VALUE = 9999L;

    /**
     * Returns null when the key is absent or the value cannot be read as a Long, such as a nested
     * object; a numeric string like "12" gives 12.
     */
    private fun getIntegerValue(jsonObject: JsonObject, key: String): Long? {
        return if (jsonObject.has(key)) {
            try {
                jsonObject.get(key).asLong
            } catch (e: Exception) {
                null
            }
        } else null
    }

    private fun getStringValue(jsonObject: JsonObject, key: String): String? {
        return if (jsonObject.has(key)) {
            try {
                jsonObject.get(key).asString
            } catch (e: Exception) {
                null
            }
        } else null
    }

    private fun saveRCMDDataBy(model: AnalyticsEvent, innerData: RCMDInnerData? = null) {
        val behaviourType = model.operation
        val pageType = model.pageType
        val pageSection = model.pageSection
        val dataType = model.targetType
        val timeStamp = model.eventTimestamp
        val location = innerData?.location ?: LOCATION_DEFAULT_VALUE
        val uniqueId = innerData?.uniqueID
        val rcmdData = RCMDData(
            behaviourType = behaviourType,
            pageType = pageType,
            pageSection = pageSection,
            dataType = dataType,
            timeStamp = timeStamp,
            location = location,
            uniqueId = uniqueId
        )
        CacheManager.addRCMD(rcmdData)
    }

    @Throws(JSONException::class)
    fun fetchData(configs: List<RCMDFetchConfig>): JSONArray {
        val rules = getRules() ?: return JSONArray()
        val results = JSONArray()
        configs.forEach() { config ->
            val cacheResult = CacheManager.queryRCMD(config, rules)
            for (i in 0 until cacheResult.length()) {
                results.put(cacheResult.get(i))
            }
        }
        return results;
    }

    fun handle(model: AnalyticsEvent) {
        val rules = getRules() ?: return
        if (!rules.containsKey(model.operation)) return
        // Drops events that have a non-empty positionId but neither a pageSection nor a pageType.
        if (model.pageSection.isNullOrBlank() && model.pageType.isNullOrBlank() && (model.positionId?.length
                ?: 0) > 0
        ) return
        if (model.operation != "impression" && model.data != null) {
            try {
                // Round-trips data through JSON so its map can be read field by field as a
                // JsonObject.
                val jsonObject =
                    GsonUtils.gson.fromJson(GsonUtils.gson.toJson(model.data), JsonObject::class.java)
                val location = getIntegerValue(jsonObject, "location") ?: LOCATION_DEFAULT_VALUE
                val uniqueId = getStringValue(jsonObject, "unique_id")
                saveRCMDDataBy(model, RCMDInnerData(location, uniqueId))
            } catch (e: Exception) {
                // On a parse failure the event is only logged, and no record is stored.
                Log.e("trackingSDK", e.stackTraceToString())
            }
            return
        }
        // impression events carry a list of viewed objects, one record each
        val viewedObjects = model.data?.get("viewed_objects")
        if (viewedObjects == null) {
            saveRCMDDataBy(model)
            return
        }
        // Stays empty if the conversion throws, so an unreadable viewed_objects falls through to
        // the single bare record below.
        var viewedJsonArray = JsonArray()
        try {
            viewedJsonArray = GsonUtils.gson.fromJson(
                GsonUtils.gson.toJson(viewedObjects),
                JsonArray::class.java
            ) as JsonArray
        } catch (e: Exception) {
            Log.e("trackingSDK", e.stackTraceToString())
        }
        if (viewedJsonArray.size() == 0) {
            saveRCMDDataBy(model)
            return
        }
        viewedJsonArray.forEach {
            // Elements that are not JSON objects are skipped, so an array holding only primitives
            // stores nothing.
            if (it is JsonObject) {
                val location = getIntegerValue(it, "location") ?: LOCATION_DEFAULT_VALUE
                val uniqueId = getStringValue(it, "unique_id")
                saveRCMDDataBy(model, RCMDInnerData(location, uniqueId))
            }
        }
    }

    /**
     * Null when ShopeeTracker has no rcmdStoreConfigInterface, which disables both handle and
     * fetchData.
     */
    private fun getRules(): Map<String, Int>? {
        val storeConfig = ShopeeTracker.getInstance().rcmdStoreConfigInterface ?: return null
        return storeConfig.rules()
    }
}

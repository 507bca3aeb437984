/*
 * Turns Gson trees into plain Kotlin values and sends analytics events through TrackerFactory. The
 * unwrapped property, toMap and toProperNumber call each other recursively, so nested JSON becomes
 * nested maps, lists, strings, booleans and numbers. trackApm wraps its arguments in a
 * ShopeeApmData record for the performance tracker. trackUserBehavior shapes the payload, converts
 * it to a map and hands it to the user-behavior tracker. Conversion failures are logged and fall
 * back to an empty map or zero.
 */
package com.pellavio.base.tracker

import core.AppContextHolder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LazilyParsedNumber
import com.dalveren.android.base.common.gson.convertToJsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.shopeetracker.TrackerFactory
import com.dalveren.shopeetracker.model.EventDataSource
import com.google.gson.annotations.SerializedName

object TrackerUtils {
    /**
     * asNumber throws on non-numeric primitives, so callers check isNumber first, as unwrapped
     * does.
     */
    fun JsonPrimitive.unwrapPrimitive(): Any {
        return when (val value = asNumber) {
            is LazilyParsedNumber -> {
                value.toProperNumber()
            }
            else -> value
        }
    }

    @Suppress("RecursivePropertyAccessor")
    val JsonElement.unwrapped: Any?
        get() {
            return when (this) {
                is JsonPrimitive -> {
                    when {
                        isBoolean -> asBoolean
                        isNumber -> unwrapPrimitive()
                        isString -> asString
                        else -> {
                            this
                        }
                    }
                }
                is JsonArray -> {
                    // Each element is unwrapped recursively; JsonNull elements reach the else
                    // branch and stay as JsonNull.
                    map { it.unwrapped }
                }
                is JsonObject -> {
                    toMap()
                }
                else -> {
                    this
                }
            }
        }

    /**
     * Any exception discards the whole object and yields an empty map, never a partial one.
     */
    fun JsonObject.toMap(): Map<String, Any?> = runCatching {
        entrySet()
            .associate { (key, value) -> key as String to value.unwrapped }
            .also { result ->
                LogManager.debug("TrackerUtils") {
                    "toMap() >>> $this => $result"
                }
            }
    }.onFailure { error ->
        LogManager.info("TrackerUtils") {
            "toMap() >>> failed with $error"
        }
    }.getOrElse {
        emptyMap()
    }

    fun LazilyParsedNumber.toProperNumber(): Number = runCatching {
        val string = toString()

        // "12.50" becomes 12.5, "42" becomes 42L, and "1e3" has no dot, fails toLongOrNull and
        // becomes 0L, as does a value too large for Long.
        if (string.contains('.')) {
            string.toDouble()
        } else {
            string.toLongOrNull() ?: 0L
        }
    }.onFailure { error ->
        LogManager.info("TrackerUtils") {
            "toProperNumber() >>> failed with $error"
        }
    }.getOrElse {
        0
    }

    fun trackApm(type: Int?, dataType: String?, data: JsonObject?, extra: JsonObject?) {
        LogManager.debug("TrackerUtils") {
            "trackApm $type $dataType $data $extra"
        }
        TrackerFactory.getPerformance().run {
            // A missing extra is replaced by an empty object, so the report always carries one.
            val extraParam = extra ?: JsonObject()
            // Nothing is reported, and nothing is logged, unless type, dataType and data are all
            // non-null.
            val apmData = type?.let {
                dataType?.let {
                    data?.let {
                        ShopeeApmData(
                            type, dataType, data, extraParam
                        )
                    }
                }
            }

            apmData?.let { report(it) }
        }
    }

    @Suppress("LongParameterList")
    fun trackUserBehavior(
        pageType: String,
        pageSection: String? = null,
        targetType: String? = null,
        operation: String? = null,
        data: JsonObject? = null,
        appType: Int? = null,
    ) {
        if (AppContextHolder.isDebug) {
            LogManager.debug("TrackerUtils") {
                "pageType=$pageType pageSection=$pageSection targetType=$targetType operation=$operation data=$data"
            }
        }
        // An empty pageType is only logged; the event is still sent.
        if (pageType.isEmpty()) {
            LogManager.error("TrackerUtils") { "pageType is empty, check you params, pls double confirm!!!" }
        }

        try {
            // Without an operation the call returns silently and no event is tracked.
            operation ?: return
            // This mutates the caller's JsonObject; if data is null the appType is dropped.
            appType?.let { data?.addProperty("app_type", it) }
            val params =
                if (operation == "impression") ImpressionData(listOf(data)).convertToJsonObject() else data
            TrackerFactory.getUbtTracker().track(
                EventDataSource(
                    operation,
                    pageType,
                    pageSection,
                    targetType,
                    params?.toMap() as Map<String, Any>?)
            )

        } catch (e: Throwable) {
            // Failures from conversion or the tracker are logged and swallowed, never rethrown.
            LogManager.info("TrackerUtils") {
                "track fail: ${e.message}"
            }
        }
    }

    class ShopeeApmData(
        @Transient private val type: Int,
        @SerializedName("data_type") val dataType: String,
        @SerializedName("data") val data: JsonObject,
        @SerializedName("extra") val extra: JsonObject? = null
    ) : PerformanceData() {
        override fun getType(): Int {
            return type
        }
    }
}

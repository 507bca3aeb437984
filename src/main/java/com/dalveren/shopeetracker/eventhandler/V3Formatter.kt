/*
 * Turns a front-end JSON event into an AnalyticsEvent wrapping a TrackingEvent2. Most fields come
 * from the nested info object; source and timestamp come from the top level. If info is absent,
 * string fields become empty, the usage id becomes zero and the other values become null. One
 * local helper copies nested objects into key-to-JsonElement maps, and another collects the group
 * ids.
 */
package com.dalveren.shopeetracker.eventhandler

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.tracking2.AnalyticsEvent
import app.tracking2.TrackingEvent2

object V3Formatter {
    // 将收到前端的json格式数据转化为元数据格式（分析可以识别的数据）
    fun handle(jsonObject: JsonObject): AnalyticsEvent {
        // 获取info字典
        val info: JsonObject? = if (jsonObject.get("info")?.isJsonObject == true) jsonObject.get("info").asJsonObject else null

        // 获取info字典中的字段值
        val operation: String = info?.get("operation")?.asString ?: ""
        val pageType: String = info?.get("page_type")?.asString ?: ""
        val pageSection: String = info?.get("page_section")?.asString ?: ""
        val targetType: String = info?.get("target_type")?.asString ?: ""
        val usageId: Int = info?.get("usage_id")?.asInt ?: 0

        // 获取元素值（不是字典结构，是单个值）
        // 获取source
        val source: String? = jsonObject.get("source")?.asString
        val trackerId: Long? = info?.get("tracker_id")?.asLong
        val positionId: String? = info?.get("position_id")?.asString
        // Without a top-level timestamp, the conversion time in epoch milliseconds is used.
        val timestamp: Long = jsonObject.get("timestamp")?.asLong ?: System.currentTimeMillis()
        val targetTypeExt: String? = info?.get("target_type_ext")?.asString
        val userAgent: String? = info?.get("user_agent")?.asString

        // 处理字典类型的字段
        // 找到info的子字典，也就是data字典
        val dataFormatter: Function1<JsonElement?, Map<String, JsonElement>?> = { provider ->
            var formatMap: MutableMap<String, JsonElement>? = null
            if (provider != null && provider.isJsonObject) {
                // A map is built only for a JSON object; absent or non-object values yield null.
                formatMap = mutableMapOf()
                val childObject = provider.asJsonObject
                for (key in childObject.keySet()) {
                    val item = childObject.get(key)
                    // Entries keep the keySet order, since mutableMapOf gives a LinkedHashMap.
                    formatMap!![key] = item
                }
            }
            formatMap
        }
        // 处理json数组的方法
        val dataFormatterForArray: Function1<JsonObject?, MutableList<Long>?> = { provider ->
            var groupIds: MutableList<Long>? = null
            if (provider != null && provider.get("be_group_id") != null) {
                groupIds = mutableListOf<Long>()
                // Throws if be_group_id is not an array; non-primitive elements are skipped, so
                // [1, {"a":2}, "3"] gives [1, 3].
                provider.get("be_group_id").asJsonArray.forEach { element ->
                    if (element.isJsonPrimitive) {
                        groupIds.add(element.asLong)
                    }
                }
            }
            groupIds
        }
        // A null result becomes an empty map here and for ads_info and target_property, but
        // target_property_ext stays null.
        val dataMap: Map<String, JsonElement>? = dataFormatter(info?.get("data")) ?: mutableMapOf()
        // Group ids are read from info itself, not from its data object.
        val be_group_id: MutableList<Long>? = dataFormatterForArray(info)
        val adsInfo: Map<String, JsonElement>? = dataFormatter(info?.get("ads_info")) ?: mutableMapOf()
        val targetProperty: Map<String, JsonElement>? = dataFormatter(info?.get("target_property")) ?: mutableMapOf()
        val targetPropertyExt: Map<String, JsonElement>? = dataFormatter(info?.get("target_property_ext"))

        // 创建TrackingEvent对象
        val event: TrackingEvent2 = TrackingEvent2()
        event.operation = operation
        event.pageType = pageType
        event.pageSection = pageSection
        event.targetType = targetType
        event.data = dataMap
        event.usageId = usageId
        event.userAgent = userAgent
        // The top-level source is stored as the platform implementation.
        event.platformImplementation = source
        event.trackerId = trackerId
        event.positionId = positionId
        event.targetProperty = targetProperty
        event.timestamp = timestamp
        event.targetTypeExt = targetTypeExt
        event.targetPropertyExt = targetPropertyExt
        event.beGroupId = be_group_id
        event.adsInfo = adsInfo
        return AnalyticsEvent(event)
    }
}

/*
 * Converts tracker records to and from SQLite rows for three tables: event, rcmd and duration. The
 * convert overloads that take models build ContentValues for inserts. convertToDuration and
 * convert(Cursor) read the cursor's current row back into models. Event and duration rows are
 * stamped with the wall-clock time of conversion, while rcmd rows keep the timestamp carried by
 * the data. A duration's descriptive fields travel as one JSON string in VALUE and are parsed back
 * key by key.
 */
package com.dalveren.shopeetracker.data

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.duration.model.DurationDatabaseModel
import com.dalveren.shopeetracker.duration.model.DurationModel
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.rcmd.RCMDData
import com.dalveren.shopeetracker.utils.GsonUtils

object CacheHelper {

    /**
     * convert(RCMDData) fills every column listed here except COL_ID.
     */
    object RCMDEntry {
        const val COL_ID = "ID"
        const val COL_BEHAVIOUR_TYPE = "BEHAVIOUR_TYPE"
        const val COL_PAGE_TYPE = "PAGE_TYPE"
        const val COL_PAGE_SECTION = "PAGE_SECTION"
        const val COL_DATA_TYPE = "DATA_TYPE"
        const val COL_TIMESTAMP = "TIMESTAMP"
        const val COL_LOCATION = "LOCATION"
        const val COL_UNIQUE_ID = "UNIQUE_ID"
    }

    object EventEntry {
        const val COL_ID = "ID"
        const val COL_CREATED_AT = "CREATED_AT"
        const val COL_TYPE = "TYPE"
        const val COL_VALUE = "VALUE"
    }

    object DurationEventEntry {
        const val COL_ID = "ID"
        const val COL_CREATED_AT = "CREATED_AT"
        const val COL_TYPE = "TYPE"
        const val COL_UID = "UID"
        const val COL_DURATION = "DURATION"
        const val COL_VALUE = "VALUE"
    }

    // TABLE
    const val TABLE = "event"
    const val RCMD_TABLE = "rcmd"
    const val DURATION_TABLE = "duration"


    /**
     * COL_ID is left unset, CREATED_AT is the conversion time in milliseconds, and jsonString is
     * stored unchanged.
     */
    fun convert(type: Int, jsonString: String): ContentValues {
        val value = ContentValues()
        value.put(EventEntry.COL_CREATED_AT, System.currentTimeMillis())
        value.put(EventEntry.COL_TYPE, type)
        value.put(EventEntry.COL_VALUE, jsonString)
        return value
    }

    fun convert(rcmdData: RCMDData): ContentValues {
        val value = ContentValues()
        value.put(RCMDEntry.COL_BEHAVIOUR_TYPE, rcmdData.behaviourType)
        value.put(RCMDEntry.COL_PAGE_TYPE, rcmdData.pageType)
        value.put(RCMDEntry.COL_PAGE_SECTION, rcmdData.pageSection)
        value.put(RCMDEntry.COL_DATA_TYPE, rcmdData.dataType)
        value.put(RCMDEntry.COL_TIMESTAMP, rcmdData.timeStamp)
        value.put(RCMDEntry.COL_LOCATION, rcmdData.location)
        value.put(RCMDEntry.COL_UNIQUE_ID, rcmdData.uniqueId)
        return value
    }

    /**
     * Only databaseModel is serialized to JSON; type, uid and durationTime go into their own
     * columns and are read back from those columns.
     */
    fun convert(model: DurationModel): ContentValues {
        val value = ContentValues()
        value.put(DurationEventEntry.COL_CREATED_AT, System.currentTimeMillis())
        value.put(DurationEventEntry.COL_TYPE, model.type)
        value.put(DurationEventEntry.COL_VALUE, GsonUtils.toJson(model.databaseModel, false))
        value.put(DurationEventEntry.COL_UID, model.uid)
        value.put(DurationEventEntry.COL_DURATION, model.durationTime)
        return value
    }

    /**
     * The cursor must already sit on a row. getColumnIndexOrThrow throws IllegalArgumentException
     * if any of the four columns is missing from the projection.
     */
    fun convertToDuration(cursor: Cursor): DurationModel {
        val uid = cursor.getString(cursor.getColumnIndexOrThrow(DurationEventEntry.COL_UID))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow(DurationEventEntry.COL_TYPE))
        val duration = cursor.getLong(cursor.getColumnIndexOrThrow(DurationEventEntry.COL_DURATION))
        val durationJson = cursor.getString(cursor.getColumnIndexOrThrow(DurationEventEntry.COL_VALUE))
        // If no object comes back, an empty JsonObject is used, so every field below takes its
        // default. JsonObject.get returns null for an absent key, which is what each null check
        // tests.
        var data = GsonUtils.fromString(durationJson) ?: JsonObject()
        // An absent tracker_id becomes 0L.
        val trackerId = if (data.get("tracker_id") != null) {
            data.get("tracker_id").asLong
        } else {
            0L
        }

        // An absent position_id becomes "", while the other string fields below default to null.
        val positionId =
            if (data.get("position_id") != null) data.get("position_id").asString else ""
        val pageType =
            if (data.get("page_type") != null) data.get("page_type").asString else null
        val pageSection =
            if (data.get("page_section") != null) data.get("page_section").asString else null
        val targetType =
            if (data.get("target_type") != null) data.get("target_type").asString else null
        val targetTypeExt =
            if (data.get("target_type_ext") != null) data.get("target_type_ext").asString else null
        // A map is built only when the value is a JSON object. For example,
        // {"target_property":{"a":1}} gives a -> JsonPrimitive(1). An absent key, an array or a
        // primitive leaves it null.
        var targetProperty: Map<String, JsonElement>? = null
        if (data.get("target_property") != null && data.get("target_property").isJsonObject) {
            targetProperty = mutableMapOf()
            val propertyJson = data.get("target_property").asJsonObject
            propertyJson.keySet().forEach { targetProperty[it] = propertyJson.get(it) }
        }
        var targetPropertyExt: Map<String, JsonElement>? = null
        if (data.get("target_property_ext") != null && data.get(
                "target_property_ext"
            ).isJsonObject
        ) {
            targetPropertyExt = mutableMapOf()
            val propertyExtJson = data.get("target_property_ext").asJsonObject
            propertyExtJson.keySet().forEach { targetPropertyExt[it] = propertyExtJson.get(it) }
        }
        // Same rule as target_property: only a JSON object under "data" yields a map of its
        // entries.
        val dataMap: MutableMap<String, JsonElement>? =
            if (data.get("data") != null && data.get("data").isJsonObject) {
                val dataJson = data.get("data").asJsonObject
                mutableMapOf<String, JsonElement>().also {
                    dataJson.keySet().forEach { v -> it[v] = dataJson.get(v) }
                }
            } else {
                null
            }
        val databaseModel = DurationDatabaseModel(
            positionId,
            trackerId,
            pageType,
            pageSection,
            targetType,
            targetTypeExt,
            targetProperty,
            targetPropertyExt,
            dataMap
        )
        // type, uid, databaseModel and duration come from the row. The false and the 0L are the
        // same for every row read back here.
        return DurationModel(
            false, type, uid, databaseModel, 0L, duration
        )
    }

    /**
     * Reads only ID, VALUE and TYPE; CREATED_AT is not carried into CacheModel.
     */
    fun convert(cursor: Cursor): CacheModel {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(EventEntry.COL_ID))
        val value = cursor.getString(cursor.getColumnIndexOrThrow(EventEntry.COL_VALUE))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow(EventEntry.COL_TYPE))
        return CacheModel(id, type, value)
    }
}

/*
 * Converts tracker events between in-memory models and SQLite rows for two tables, one holding
 * generic events and one holding durations. The convert overloads that take a type and JSON, or a
 * DurationModel, build ContentValues for inserts and stamp CREATED_AT with the current time.
 * convert(cursor) and convertToDuration(cursor) read the row the cursor is currently on back into
 * CacheModel or DurationModel. A duration row keeps its uid, type and duration in their own
 * columns and the rest of its model as JSON in VALUE, which convertToDuration parses back field by
 * field.
 */
package com.dalveren.shopeetracker.eventhandler.cache

import android.content.ContentValues
import android.database.Cursor

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.duration.model.DurationDatabaseModel
import com.dalveren.shopeetracker.duration.model.DurationModel
import com.dalveren.shopeetracker.utils.GsonUtils

object CacheHelper {
    const val TABLE = "event"
    const val DURATION_TABLE = "duration"

    object EventEntry {
        const val COL_ID = "ID"
        const val COL_TYPE = "TYPE"
        const val COL_VALUE = "VALUE"
        const val COL_CREATED_AT = "CREATED_AT"
    }

    /**
     * These four column names have the same string values as EventEntry's, so a constant from
     * either object names the same column; UID and DURATION exist only here.
     */
    object DurationEventEntry {
        const val COL_ID = "ID"
        const val COL_TYPE = "TYPE"
        const val COL_VALUE = "VALUE"
        const val COL_CREATED_AT = "CREATED_AT"
        const val COL_UID = "UID"
        const val COL_DURATION = "DURATION"
    }

    /**
     * Puts only CREATED_AT, TYPE and VALUE, leaving ID unset; CREATED_AT is the wall-clock time in
     * milliseconds at conversion, not at insert.
     */
    fun convert(type: Int, jsonString: String): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(EventEntry.COL_CREATED_AT, System.currentTimeMillis())
        contentValues.put(EventEntry.COL_TYPE, type)
        contentValues.put(EventEntry.COL_VALUE, jsonString)
        return contentValues
    }

    /**
     * VALUE holds the serialized databaseModel, while uid and durationTime get their own columns;
     * startTime is not stored.
     */
    fun convert(model: DurationModel): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(DurationEventEntry.COL_CREATED_AT, System.currentTimeMillis())
        contentValues.put(DurationEventEntry.COL_TYPE, model.type)
        contentValues.put(EventEntry.COL_VALUE, GsonUtils.toJson(model.databaseModel, false))
        contentValues.put(DurationEventEntry.COL_UID, model.uid)
        contentValues.put(DurationEventEntry.COL_DURATION, model.durationTime)
        return contentValues
    }

    /**
     * Reads whichever row the cursor is positioned on, so the caller must move it to a valid row
     * first; getColumnIndexOrThrow throws if a column is missing from the query's projection, and
     * CREATED_AT is not read back.
     */
    fun convert(cursor: Cursor): CacheModel {
        val columnId = cursor.getColumnIndexOrThrow(EventEntry.COL_ID)
        val columnValue = cursor.getColumnIndexOrThrow(EventEntry.COL_VALUE)
        val columnType = cursor.getColumnIndexOrThrow(EventEntry.COL_TYPE)
        val value = cursor.getString(columnValue)
        val type = cursor.getInt(columnType)
        return CacheModel(cursor.getLong(columnId), type, value)
    }

    fun convertToDuration(cursor: Cursor): DurationModel {
        val columnUid = cursor.getColumnIndexOrThrow(DurationEventEntry.COL_UID)
        val columnType = cursor.getColumnIndexOrThrow(EventEntry.COL_TYPE)
        val columnDuration = cursor.getColumnIndexOrThrow(DurationEventEntry.COL_DURATION)
        val columnValue = cursor.getColumnIndexOrThrow(EventEntry.COL_VALUE)
        val uid = cursor.getString(columnUid)
        val type = cursor.getInt(columnType)
        val duration = cursor.getLong(columnDuration)
        val value = cursor.getString(columnValue)
        // A null parse result becomes an empty object, so every field below falls back to its
        // default instead of failing.
        val jsonObject = GsonUtils.fromString(value) ?: JsonObject()
        // Each key is optional: for VALUE {"tracker_id":7,"target_type":"btn"} this yields
        // trackerId 7, positionId "" and targetType "btn", with the ext fields null.
        val track_id = if (jsonObject["tracker_id"] != null) {
            jsonObject["tracker_id"].asLong
        } else {
            0L
        }
        val position_id = if (jsonObject["position_id"] != null) {
            jsonObject["position_id"].asString
        } else {
            ""
        }
        val target_type = if (jsonObject["target_type"] != null) {
            jsonObject["target_type"].asString
        } else {
            null
        }
        val target_type_ext = if (jsonObject["target_type_ext"] != null) {
            jsonObject["target_type_ext"].asString
        } else {
            null
        }
        // Only a JSON object is copied, entry by entry, into a LinkedHashMap that keeps its key
        // order; a string or array under this key gives null.
        val target_property = if (jsonObject["target_property"] != null) {
            if (jsonObject["target_property"].isJsonObject) {
                val target: MutableMap<String, JsonElement> = LinkedHashMap()
                val map = jsonObject["target_property"].asJsonObject
                for (key in map.keySet()) {
                    target[key] = map[key]
                }
                target
            } else {
                null
            }
        } else {
            null
        }
        val target_property_ext = if (jsonObject["target_property_ext"] != null) {
            if (jsonObject["target_property_ext"].isJsonObject) {
                val target: MutableMap<String, JsonElement> = LinkedHashMap()
                val map = jsonObject["target_property_ext"].asJsonObject
                for (key in map.keySet()) {
                    target[key] = map[key]
                }
                target
            } else {
                null
            }
        } else {
            null
        }
        // pageType, pageSection and data are not part of what is restored here, so they always
        // come back null whatever was saved.
        val trackModel = DurationDatabaseModel(
            positionId = position_id,
            trackerId = track_id,
            pageType = null,
            pageSection = null,
            targetType = target_type,
            targetTypeExt = target_type_ext,
            targetProperty = target_property,
            targetPropertyExt = target_property_ext,
            data = null
        )
        // startTime is 0 because no column stores it; durationTime comes from the DURATION column,
        // not from the JSON.
        return DurationModel(
            type = type,
            uid = uid,
            databaseModel = trackModel,
            startTime = 0L,
            durationTime = duration
        )
    }
}

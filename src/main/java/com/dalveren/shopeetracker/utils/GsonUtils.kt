package com.dalveren.shopeetracker.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Shared Gson for the tracker's payloads.
 */
object GsonUtils {
    @JvmField
    val gson: Gson = Gson()
    private val gsonWithNulls: Gson = GsonBuilder().serializeNulls().create()

    /** Writes [obj] as JSON; with [serializeNulls] null fields are written as null. */
    @JvmStatic
    @JvmOverloads
    fun toJson(obj: Any?, serializeNulls: Boolean = true): String {
        return if (serializeNulls) gsonWithNulls.toJson(obj) else gson.toJson(obj)
    }

    /** Parses a JSON object; null when the text is null or not a JSON object. */
    @JvmStatic
    fun fromString(json: String?): JsonObject? {
        if (json == null) return null
        return try {
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /** Parses a JSON object and lets a malformed text throw. */
    @JvmStatic
    fun fromStringWithoutCatch(json: String?): JsonObject {
        return JsonParser.parseString(json).asJsonObject
    }
}

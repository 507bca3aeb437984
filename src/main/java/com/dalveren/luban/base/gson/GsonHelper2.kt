package com.dalveren.luban.base.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

object GsonHelper {
    val instance: GsonHelper
        get() = this

    // 128 = transient, 8 = static
    @JvmField
    val gson: Gson = GsonBuilder().excludeFieldsWithModifiers(128, 8).create()

    /**
     * Same exclusions as gson, additionally configured through c().
     */
    @JvmField
    val serializeNullsGson: Gson = GsonBuilder().serializeNulls().excludeFieldsWithModifiers(128, 8).create()

    private val prettyGson: Gson = gson.newBuilder().setPrettyPrinting().create()

    /**
     * Any serialization failure yields an empty string rather than throwing.
     */
    fun toJson(src: Any?): String {
        return runCatching {
            gson.toJson(src)
        }.getOrDefault("")
    }

    /**
     * Indented output for files people read, such as the looper's message-queue dumps; failure
     * yields an empty string, matching toJson.
     */
    fun toJsonPretty(src: Any?): String {
        return runCatching {
            prettyGson.toJson(src)
        }.getOrDefault("")
    }

    /**
     * Failure yields an empty string, matching toJson.
     */
    fun toJsonSerializeNulls(src: Any?): String {
        return runCatching {
            serializeNullsGson.toJson(src)
        }.getOrDefault("")
    }

    fun parseJsonObject(json: String): JsonObject? {
        return gson.safelyParseJsonObject(json)
    }

    /**
     * Returns null on malformed input or type mismatch.
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return gson.safelyFromJson(json, clazz)
    }
}

/** The name most callers use for GsonHelper. */
typealias GsonHelper2 = GsonHelper

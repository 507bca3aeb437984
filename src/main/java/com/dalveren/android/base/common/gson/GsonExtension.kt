/*
 * Extensions on Gson that turn JSON strings, byte arrays, element trees and arbitrary objects into
 * JsonObjects or typed values. The safely* variants route each conversion through safelyMap, so
 * null input or a thrown exception becomes a null result after logging. The plain variants let
 * Gson and JsonParser exceptions reach the caller.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalveren.android.log.impl.LogManager
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Applies [block] to non-null [data]; any failure is logged and yields null.
 */
fun <I, O> safelyMap(data: I?, block: (I) -> O): O? {
    return try {
        // Null data skips block entirely; a block that itself returns null also yields null, so
        // callers cannot tell that apart from a failure.
        data?.run(block)
    } catch (t: Throwable) {
        LogManager.error("GsonExtension") {
            "[safelyMap] error: ${t.message}"
        }
        null
    }
}

fun Gson.toJsonObject(content: Any): JsonObject {
    // Strings and byte arrays are taken as JSON text and parsed directly; any other object is
    // first serialized with toJson and reparsed, e.g. a Map of "a" to 1 becomes {"a":1}.
    return if (content is String) {
        parseJsonObject(content)
    } else if (content is ByteArray) {
        parseJsonObject(content)
    } else {
        parseJsonObject(toJson(content))
    }
}

fun Gson.parseJsonObject(content: String): JsonObject =
    JsonParser.parseString(content).asJsonObject

fun Gson.parseJsonObject(content: ByteArray): JsonObject =
    JsonParser.parseReader(InputStreamReader(ByteArrayInputStream(content))).asJsonObject

fun <T> Gson.fromJsonBytes(json: ByteArray, classOfT: Class<T>): T =
    fromJson(InputStreamReader(ByteArrayInputStream(json)), classOfT)

fun <T> Gson.fromJsonBytes(json: ByteArray, typeOfT: Type): T =
    fromJson(InputStreamReader(ByteArrayInputStream(json)), typeOfT)

fun <T> Gson.safelyFromJson(data: JsonElement?, classOfT: Class<T>): T? =
    safelyMap(data) { fromJson(it, classOfT) }

fun <T> Gson.safelyFromJson(data: String?, classOfT: Class<T>): T? =
    safelyMap(data) { fromJson(it, classOfT) }

/**
 * T::class.java erases generic arguments, so use the Type overload for types like List<Foo>.
 */
inline fun <reified T> Gson.safelyFromJson(data: String?): T? = safelyFromJson(data, T::class.java)

fun <T> Gson.safelyFromJson(data: String?, typeOfT: Type): T? =
    safelyMap(data) { fromJson<T>(it, typeOfT) }

fun Gson.safelyToJsonObj(content: Any?): JsonObject? =
    safelyMap(content) { toJsonObject(it) }

fun Gson.safelyToJsonObj(content: String?): JsonObject? =
    safelyMap(content) { parseJsonObject(it) }

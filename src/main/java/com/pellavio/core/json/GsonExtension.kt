/*
 * Gson extension functions that turn JSON text, bytes and trees into objects. The nullable
 * variants go through safelyMap, which turns a null input or any thrown error into a null result
 * and logs the error. The non-null variants let Gson and parser exceptions reach the caller.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.dalveren.android.log.impl.LogManager
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Catching Throwable means even Errors thrown by block become null. A null data skips block
 * entirely, so null in gives null out with no log line.
 */
fun <I, O> safelyMap(data: I?, block: I.() -> O): O? {
    return try {
        data?.run { block() }
    } catch (t: Throwable) {
        LogManager.error("GsonExtension") { "[safelyMap] error: ${t.message}" }
        null
    }
}

fun <T> Gson.fromJsonObject(data: JsonObject?, classOfT: Class<T>): T? = safelyMap(data) { fromJson(this, classOfT) }

fun Gson.safeParseJsonObject(content: String?): JsonObject? = safelyMap(content) { parseJsonObject(this) }

/**
 * asJsonObject throws when the text parses to an array or primitive, for example "[1]", so only a
 * top-level object succeeds.
 */
fun Gson.parseJsonObject(content: String): JsonObject = JsonParser.parseString(content).asJsonObject

fun Gson.parseJsonObjectFromBytes(content: ByteArray): JsonObject = JsonParser.parseReader(InputStreamReader(ByteArrayInputStream(content))).asJsonObject

fun <T> Gson.fromJsonString(data: String?, classOfT: Class<T>): T? = safelyMap(data) { fromJson(this, classOfT) }

@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytes(json: ByteArray, classOfT: Class<T>): T = fromJson(InputStreamReader(ByteArrayInputStream(json)), classOfT)

@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytesOfType(json: ByteArray, typeOfT: Type): T = fromJson(InputStreamReader(ByteArrayInputStream(json)), typeOfT)

/**
 * A String is read as JSON text, not serialized as a string literal. Any other object is
 * serialized with this Gson and then reparsed, so it must serialize to a JSON object.
 */
fun Gson.toJsonObject(content: Any): JsonObject = when (content) {
    is String -> parseJsonObject(content)
    is ByteArray -> parseJsonObjectFromBytes(content)
    else -> parseJsonObject(toJson(content))
}

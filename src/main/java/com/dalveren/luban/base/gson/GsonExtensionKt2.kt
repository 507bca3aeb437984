/*
 * Turns JSON text into objects or JsonObjects, returning null and logging the message when input
 * is null or malformed. parseJsonObject throws; safelyParseJsonObject wraps it in runCatching.
 */
package com.dalveren.luban.base.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalveren.luban.base.logger.LLog

fun <T> Gson.safelyFromJson(data: String?, classOfT: Class<T>): T? = data?.runCatching {
    fromJson(this, classOfT)
}
    ?.onFailure { LLog.instance.logError("GsonExtension", "[safelyMap] error: ${it.message}") }
    ?.getOrNull()

fun Gson.safelyParseJsonObject(content: String?): JsonObject? {
    return content?.runCatching { parseJsonObject(content) }
        ?.onFailure { LLog.instance.logError("GsonExtension", "[safelyMap] error: ${it.message}") }
        ?.getOrNull()
}

/**
 * Throws unless the text's top level is an object, so "[1]" fails at asJsonObject.
 */
fun Gson.parseJsonObject(content: String): JsonObject {
    return JsonParser.parseString(content).asJsonObject
}

package com.dalveren.android.base.common.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Converts this into a [JsonObject].
 */
fun Any.toJsonObject(): JsonObject? =
    Gsons.defaultGson.safelyToJsonObj(this)

/**
 * Parses the [String] receiver into a [JsonObject].
 */
fun String.parseJsonObject(): JsonObject? = Gsons.defaultGson.safelyToJsonObj(this)

/**
 * Converts this [JsonElement] to a string representation.
 */
fun JsonElement.toJsonString(): String = Gsons.defaultGson.toJson(this)

/**
 * Serializes this to a JSON string.
 */
fun Any.serializeToJson(): String = Gsons.defaultGson.toJson(this)

/**
 * Unlike toJsonObject, this goes through Gsons.defaultGson.toJsonObject rather than
 * safelyToJsonObj.
 */
fun Any.convertToJsonObject(): JsonObject = Gsons.defaultGson.toJsonObject(this)

/**
 * Unlike parseJsonObject, this goes through Gsons.defaultGson.parseJsonObject rather than
 * safelyToJsonObj.
 */
fun String.parseJsonObjectLenient(): JsonObject = Gsons.defaultGson.parseJsonObject(this)

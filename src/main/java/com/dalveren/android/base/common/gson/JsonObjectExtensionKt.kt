package com.dalveren.android.base.common.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Only a JSON boolean counts; a string such as "true" or a number gives null.
 */
fun JsonObject.optBoolean(key: String?): Boolean? = optPrimitiveValue(key, { it.isBoolean }, { it.asBoolean })

fun JsonObject.optDouble(key: String?): Double? = optPrimitiveValue(key, { it.isNumber }, { it.asDouble })

fun JsonObject.optFloat(key: String?): Float? = optPrimitiveValue(key, { it.isNumber }, { it.asFloat })

/**
 * Any JSON number passes the check, so a fractional value like 2.7 is narrowed by Gson's asInt
 * rather than rejected.
 */
fun JsonObject.optInt(key: String?): Int? = optPrimitiveValue(key, { it.isNumber }, { it.asInt })

/**
 * Both a missing key and a non-numeric value fall back to defVal.
 */
fun JsonObject.optInt(key: String, defVal: Int): Int = optInt(key) ?: defVal

fun JsonObject.optJsonObj(key: String?): JsonObject? = optElementValue(key, { it.isJsonObject }, { it.asJsonObject })

fun JsonObject.optLong(key: String?): Long? = optPrimitiveValue(key, { it.isNumber }, { it.asLong })

fun JsonObject.optPrimitive(key: String?): JsonPrimitive? = optElementValue(key, { it.isJsonPrimitive }, { it.asJsonPrimitive })

/**
 * Only JSON strings pass; a number such as 5 gives null rather than "5".
 */
fun JsonObject.optString(key: String?): String? = optPrimitiveValue(key, { it.isString }, { it.asString })

fun JsonObject.optString(key: String, defVal: String = ""): String = optStringOrNull(key) ?: defVal

/** Null when the key is missing or its value is not a JSON string. */
fun JsonObject.optStringOrNull(key: String?): String? = optString(key)

/**
 * Adds a property with the specified [key] and [value] to this object and returns this object.
 */
fun JsonObject.addStringProperty(key: String, value: String?): JsonObject {
    this.addProperty(key, value)
    return this
}

/**
 * Returns the value read by [valueGetter] from the element under [key], or null if there is none or it fails
 *   [typeValidator].
 */
fun <T> JsonObject.optElementValue(
    key: String?,
    typeValidator: (JsonElement) -> Boolean,
    valueGetter: (JsonElement) -> T
): T? {
    // A null key, or a key that is absent, gives null instead of reaching the lookup.
    return if (key != null && this.has(key)) {
        val element = this[key]
        // An explicit JSON null is a JsonNull, not a primitive, so it fails every validator used
        // here.
        if (element != null && typeValidator(element)) {
            valueGetter(element)
        } else {
            null
        }
    } else {
        null
    }
}

fun <T> JsonObject.optPrimitiveValue(
    key: String?,
    typeValidator: (JsonPrimitive) -> Boolean,
    valueGetter: (JsonPrimitive) -> T
): T? {
    // Non-primitive values such as objects or arrays stop here, before typeValidator sees them.
    val primitive = this.optPrimitive(key)
    return if (primitive != null && typeValidator(primitive)) {
        valueGetter(primitive)
    } else {
        null
    }
}

/**
 * The JSON object in [content], or null when it is not one.
 */
fun parseJsonObject(content: String?): JsonObject? = Gsons.defaultGson.safelyToJsonObj(content)

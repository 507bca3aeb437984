/*
 * Typed getters on a JsonObject that fall back to null, or to a given default, when the key is
 * null or absent or its value is the wrong JSON kind; putNumber returns the object for chaining.
 */
package json.gson

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonObject.getPrimitiveOrNull(key: String?): JsonPrimitive? {
    if (key == null || !has(key)) {
        return null
    }
    val e = this[key]
    if (e != null && e.isJsonPrimitive) {
        return e.asJsonPrimitive
    }
    return null
}

fun JsonObject.getObjectOrNull(key: String?): JsonObject? {
    if (key == null || !has(key)) {
        return null
    }
    val e = this[key]
    if (e != null && e.isJsonObject) {
        return e.asJsonObject
    }
    return null
}

fun JsonObject.getIntOrNull(key: String): Int? {
    val e = getPrimitiveOrNull(key)
    if (e != null && e.isNumber) {
        // A non-integral number is narrowed, so 3.7 reads as 3.
        return e.asInt
    }
    return null
}

fun JsonObject.getStringOrNull(key: String): String? {
    val e = getPrimitiveOrNull(key)
    // Only JSON strings count, so a stored number 5 gives null, not "5".
    if (e != null && e.isString) {
        return e.asString
    }
    return null
}

fun JsonObject.putNumber(key: String, value: Number): JsonObject {
    addProperty(key, value)
    return this
}

fun JsonObject.getIntOrDefault(key: String, defVal: Int = 0): Int {
    // A present but non-numeric value, such as the string "7", also falls back to defVal.
    return (getIntOrNull(key) ?: defVal)
}

fun JsonObject.getObjectOrDefault(
    key: String,
    defVal: JsonObject? = null
): JsonObject? {
    return (getObjectOrNull(key) ?: defVal)
}

fun JsonObject.getStringOrDefault(key: String, defVal: String): String {
    return (getStringOrNull(key) ?: defVal)
}

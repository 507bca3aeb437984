package json

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.gson.GsonProvider
import json.gson.getIntOrNull
import json.gson.getStringOrNull
import json.gson.toJsonObjectOrNull
import json.gson.toJsonString
import org.json.JSONObject

/**
 * JSON text of any value; org.json and Gson trees print as themselves, anything else goes
 * through the shared Gson.
 */
fun Any.toJson(): String = when (this) {
    is JSONObject -> toString()
    is JsonElement -> toString()
    else -> toJsonString()
}

/** The value as a Gson object, or null when it does not form one. */
fun Any.toJsonObject(): JsonObject? = GsonProvider.gson.toJsonObjectOrNull(this)

/** The member under key, or null when it is absent or JSON null. */
fun JsonObject.optJsonElement(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

fun JsonObject.optInt(key: String, defVal: Int = 0): Int = getIntOrNull(key) ?: defVal

fun JsonObject.optString(key: String, defVal: String = ""): String = getStringOrNull(key) ?: defVal

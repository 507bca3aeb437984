/*
 * Shorthands on any value that serialize or parse through GsonProvider's shared instances.
 */
package json.gson

import com.google.gson.JsonObject

fun Any.toJsonObjectSafely(): JsonObject? = GsonProvider.gson.toJsonObjectOrNull(this)

fun Any.toJsonString(): String = GsonProvider.gson.toJson(this)

fun Any.toJson(): String = toJsonString()

fun Any.toPrettyJsonString(): String = GsonProvider.prettyGson.toJson(this)

/**
 * The anonymous TypeToken keeps generic arguments such as List<String> for Gson.
 */
inline fun <reified T> String.fromJsonOrNull(): T? =
    GsonProvider.gson.fromJsonOrNull<T>(this, object : com.google.gson.reflect.TypeToken<T>() {}.type)

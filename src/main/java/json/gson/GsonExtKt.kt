/*
 * Gson extensions that turn strings, byte arrays or any other object into a JsonObject, plus
 * null-returning variants that log any Throwable and return null.
 */
package json.gson

import apm.ApmLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

private val jsonParser = JsonParser()

fun <T> Gson.fromJsonOrNull(data: String?, typeOfT: Type): T? {
    return try {
        data?.let { fromJson<T>(it, typeOfT) }
    } catch (error: Throwable) {
        ApmLogger.instance.log("GsonExtension", "[safelyMap] error:", error)
        null
    }
}

fun Gson.toJsonObjectOrNull(content: Any?): JsonObject? {
    return try {
        content?.let { toJsonObject(it) }
    } catch (error: Throwable) {
        ApmLogger.instance.log("GsonExtension", "[safelyMap] error:", error)
        null
    }
}

fun Gson.toJsonObject(content: Any): JsonObject {
    // Strings and byte arrays are parsed as JSON text; any other value is first serialized with
    // this Gson and then reparsed, so a class with field x = 1 becomes {"x":1}.
    return when (content) {
        is String -> {
            parseJsonObject(content)
        }

        is ByteArray -> {
            parseJsonObjectBytes(content)
        }

        else -> {
            parseJsonObject(toJson(content))
        }
    }
}

fun Gson.parseJsonObject(content: String): JsonObject {
    // asJsonObject throws if the top-level JSON is not an object, such as an array.
    return jsonParser.parse(content).asJsonObject
}

fun Gson.parseJsonObjectBytes(content: ByteArray): JsonObject {
    // No charset is given to the reader, so the platform default charset decodes the bytes.
    return jsonParser
        .parse(InputStreamReader(ByteArrayInputStream(content)))
        .asJsonObject
}

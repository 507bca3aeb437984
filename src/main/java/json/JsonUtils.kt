package json

import com.google.gson.Gson

/**
 * Gson helpers that answer null instead of throwing.
 */
object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    fun toJson(src: Any?): String? {
        return try {
            gson.toJson(src)
        } catch (e: Exception) {
            null
        }
    }
}

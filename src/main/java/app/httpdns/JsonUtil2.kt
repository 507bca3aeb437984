package app.httpdns

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Gson reading and writing of the HTTP DNS responses and configs. fromJson gives null for
 * malformed input; listFromJson expects a JSON array.
 */
object JsonUtil2 {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun <T> listFromJson(json: String?, clazz: Class<T>): List<T> {
        val list = ArrayList<T>()
        if (json.isNullOrEmpty()) return list
        for (element in JsonParser.parseString(json).asJsonArray) {
            list.add(gson.fromJson(element, clazz))
        }
        return list
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}

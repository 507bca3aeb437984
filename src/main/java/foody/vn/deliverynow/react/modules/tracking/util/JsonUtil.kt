/*
 * Parses JSON into a requested type and returns null whenever Gson throws; Map<String?, Any?>?
 * targets go through ObjectTypeAdapter, giving plain lists, maps and Long-or-Double numbers.
 */
package foody.vn.deliverynow.react.modules.tracking.util

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtil {
    private val adapter = ObjectTypeAdapter()
    private val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<Map<String?, Any?>?>() {}.type, adapter)
            .create()

    fun <T> fromJson(json: String?, type: Type?): T? {
        return try {
            gson.fromJson(json, type)
        } catch (ex: Exception) {
            null
        }
    }
}

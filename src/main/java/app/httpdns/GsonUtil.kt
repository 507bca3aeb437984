package app.httpdns

import com.google.gson.Gson

/**
 * Request bodies of the batch resolve call, written with Gson.
 */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}

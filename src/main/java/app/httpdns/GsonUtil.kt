package app.httpdns

/**
 * Request bodies of the batch resolve call, written with Gson.
 */
object GsonUtil {
    @JvmStatic
    fun toJson(value: Any?): String = JsonUtil2.toJson(value)
}

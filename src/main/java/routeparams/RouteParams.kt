package routeparams

import com.google.gson.JsonObject
import java.net.URLDecoder

/**
 * The params of a navigation path's query string (what follows "?", form-encoded as UTF-8).
 */
class RouteParams(private val query: String?) {

    /** Each key=value pair as a string property; a later repeat of a key replaces the earlier one. */
    fun toJson(): JsonObject {
        val json = JsonObject()
        query?.substringAfter('?')?.split("&")?.forEach { pair ->
            if (pair.isEmpty()) return@forEach
            val index = pair.indexOf('=')
            val key = if (index < 0) pair else pair.substring(0, index)
            val value = if (index < 0) "" else pair.substring(index + 1)
            json.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"))
        }
        return json
    }
}

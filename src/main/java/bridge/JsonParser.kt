package bridge

import json.JsonUtils

/**
 * Reads a bridge call's JSON parameters into the given class; unreadable or null input gives null.
 */
object JsonParser {
    @JvmStatic
    fun <T> parse(json: String?, cls: Class<T>): T? = JsonUtils.fromJson(json, cls)
}

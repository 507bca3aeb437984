/*
 * Builds a URL query string from a map. Entries whose value is null or prints as empty are
 * dropped, and keys and values are UTF-8 encoded in map order.
 */
package com.pellavio.react.utils

import java.net.URLEncoder

fun <V> Map<String, V>.toQueryString(prefix: String = "?"): String {
    val newMap = LinkedHashMap<String, V>()
    forEach {
        if (it.value !== null && it.value.toString().isNotEmpty()) {
            newMap[it.key] = it.value
        }
    }
    // A map whose entries are all dropped still returns the prefix alone, so an empty map gives
    // "?".
    val query = newMap.map {
        val key = it.key
        val value = it.value
        "${
            URLEncoder.encode(
                key,
                "UTF-8"
            )
        }=${
            URLEncoder.encode(
                value.toString(),
                "UTF-8"
            )
        }"
    }.joinToString(
        prefix = prefix,
        separator = "&"
    )
    return query
}

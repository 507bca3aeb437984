/*
 * Binds a Gson into a function value that delegates to the type dispatch of the toJsonObject
 * extension.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.JsonObject

class SafelyToJsonObjAny(private val gson: Gson) : (Any) -> JsonObject {
    override fun invoke(content: Any): JsonObject {
        return gson.toJsonObject(content)
    }
}

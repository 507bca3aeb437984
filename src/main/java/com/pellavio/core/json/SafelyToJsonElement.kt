/*
 * Binds a Gson into a function that serializes a JSON element back to text.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.JsonElement

class SafelyToJsonElement(private val gson: Gson) : (JsonElement) -> String {
    override fun invoke(element: JsonElement): String {
        return gson.toJson(element)
    }
}

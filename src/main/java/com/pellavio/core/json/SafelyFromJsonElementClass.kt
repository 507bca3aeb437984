/*
 * Binds a Gson and a target class into a function that converts a JSON tree element into that
 * class.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.JsonElement

class SafelyFromJsonElementClass(private val gson: Gson, private val classOfT: Class<Any>) : (JsonElement) -> Any? {
    override fun invoke(element: JsonElement): Any? {
        return gson.fromJson(element, classOfT)
    }
}

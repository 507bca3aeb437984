/*
 * Binds a Gson and a reflective Type, which can carry generic parameters, into a function that
 * converts a JSON element.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SafelyFromJsonElementType(private val gson: Gson, private val typeOfT: Type) : (JsonElement) -> Any? {
    override fun invoke(element: JsonElement): Any? {
        return gson.fromJson(element, typeOfT)
    }
}

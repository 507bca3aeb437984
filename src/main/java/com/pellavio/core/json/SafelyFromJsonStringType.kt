/*
 * Binds a Gson and a Type into a function that decodes JSON text; malformed text throws from Gson.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import java.lang.reflect.Type

class SafelyFromJsonStringType(private val gson: Gson, private val typeOfT: Type) : (String) -> Any? {
    override fun invoke(json: String): Any? {
        return gson.fromJson(json, typeOfT)
    }
}

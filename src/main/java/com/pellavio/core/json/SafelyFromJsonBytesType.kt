/*
 * Binds a Gson and a target Type into a function that decodes byte arrays; parse errors are not
 * caught.
 */
package com.pellavio.core.json

import com.google.gson.Gson
import java.lang.reflect.Type

class SafelyFromJsonBytesType(private val gson: Gson, private val typeOfT: Type) : (ByteArray) -> Any? {
    override fun invoke(bytes: ByteArray): Any? {
        return gson.fromJsonBytesOfType(bytes, typeOfT)
    }
}

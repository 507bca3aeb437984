/*
 * Wraps fromJsonBytes as a function value; Gson parse errors still propagate to the caller.
 */
package com.pellavio.core.json

import com.google.gson.Gson

class SafelyFromJsonBytesClass(private val gson: Gson, private val classOfT: Class<Any>) : (ByteArray) -> Any? {
    override fun invoke(bytes: ByteArray): Any? {
        return gson.fromJsonBytes(bytes, classOfT)
    }
}

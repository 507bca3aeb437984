/*
 * Builds the error maps passed back to JavaScript storage callbacks: a map with a message string
 * and, only when a key is given, the key.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

object MMKVAsyncStorageErrorUtil {
    fun getError(key: String?, errorMessage: String): WritableMap {
        val errorMap = Arguments.createMap()
        errorMap.putString("message", errorMessage)
        // A null key leaves the key entry out rather than storing null.
        if (key != null) {
            errorMap.putString("key", key)
        }
        return errorMap
    }

    fun getInvalidKeyError(key: String?): WritableMap {
        return getError(key, "Invalid key")
    }

    fun getInvalidValueError(key: String?): WritableMap {
        return getError(key, "Invalid Value")
    }
}

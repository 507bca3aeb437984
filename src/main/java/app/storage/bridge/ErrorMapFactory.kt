/*
 * Builds the error maps the storage bridge passes to JS callbacks: each carries a message and,
 * when given, the key.
 */
package app.storage.bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * Factory for generating errors to be returned by the JS module
 */
internal object ErrorMapFactory {

    fun createError(key: String?, errorMessage: String): WritableMap {
        val errorMap = Arguments.createMap()
        errorMap.putString("message", errorMessage)
        // With a null key the field is left out entirely. DataStoreAsyncStorageModule passes null
        // in every call, so its maps hold only the message.
        if (key != null) {
            errorMap.putString("key", key)
        }
        return errorMap
    }

    fun invalidKeyError(key: String?): WritableMap {
        return createError(key, "Invalid key")
    }

    fun invalidValueError(key: String?): WritableMap {
        return createError(key, "Invalid Value")
    }
}

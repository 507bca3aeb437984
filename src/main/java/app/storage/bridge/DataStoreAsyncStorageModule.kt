/*
 * Implements the AsyncStorageBridge operations on top of one PreferenceStore obtained from
 * DataStoreManager. Each bridge method checks only cheap preconditions on the calling thread,
 * posts the real work to BGThreadUtil and answers through the React Native Callback from that
 * task. Results follow one convention: an ErrorMapFactory map as the first argument on failure; on
 * success either no arguments, or null followed by the data for reads. Values are plain strings
 * wrapped by StringHolderFactory on write. multiMerge first combines incoming JSON with the stored
 * JSON through mergeValue and mergeJson.
 */
package app.storage.bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.react.sdk.util.BGThreadUtil
import datastore2.AsyncStorageBridge
import app.config2.ConfigItem
import org.json.JSONObject
import storage.prefs.DataStoreManager
import storage.prefs.PreferenceStore
import storage.prefs.StringHolderFactory

/**
 * This is a native module that only stores sensitive values.
 */
class DataStoreAsyncStorageModule(baseContext: ConfigItem) : AsyncStorageBridge {

    /**
     * Obtained once at construction under a fixed name, and every storage access in this class
     * goes through this one store.
     */
    val storage: PreferenceStore = DataStoreManager.getStore(
        baseContext,
        "DataStoreAsyncStorageModule"
    )

    /**
     * Stores each [key, value] pair in array order. Malformed entries are skipped rather than
     * aborting, so later good pairs are still written and only the last problem is reported.
     * Example: [[a,1],[b],[c,3]] stores a and c, then calls back with the invalid-value error from
     * [b].
     */
    override fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        // An empty array fails fast on the calling thread with an invalid-key error and posts
        // nothing.
        if (keyValueArray.size() == 0) {
            callback.invoke(ErrorMapFactory.invalidKeyError(null))
            return
        }
        BGThreadUtil.post(Runnable {
            var errorMap: WritableMap? = null
            try {
                for (idx in 0 until keyValueArray.size()) {
                    val data = keyValueArray.getArray(idx)
                    if (data == null) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    // Each entry must be exactly a key and a value; shorter or longer arrays are
                    // skipped.
                    if (data.size() != 2) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    if (data.getString(0) == null) {
                        errorMap = ErrorMapFactory.invalidKeyError(null)
                        continue
                    }

                    if (data.getString(1) == null) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    // Writes happen one pair at a time, so pairs stored before an exception stay
                    // stored.
                    storage.put(
                        data.getString(0),
                        StringHolderFactory.wrap(data.getString(1))
                    )
                }
            } catch (e: Exception) {
                // An exception stops the remaining pairs and replaces any earlier entry error; a
                // null message becomes an empty string.
                errorMap = ErrorMapFactory.createError(null, e.message ?: "")
            }
            // The callback runs exactly once, with the error map or with no arguments on success.
            if (errorMap != null) {
                callback.invoke(errorMap)
            } else {
                callback.invoke()
            }

        })
    }

    /**
     * Removes each listed key. Null entries are skipped silently, so only an exception produces an
     * error for a non-empty array.
     */
    override fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        // An empty array is rejected with an invalid-value error, where multiSet uses an
        // invalid-key error for the same case.
        if (keyValueArray.size() == 0) {
            callback.invoke(ErrorMapFactory.invalidValueError(null))
            return
        }
        BGThreadUtil.post(Runnable {
            var errorMap: WritableMap? = null
            try {
                for (idx in 0 until keyValueArray.size()) {
                    val key = keyValueArray.getString(idx) ?: continue
                    storage.remove(key)
                }

            } catch (e: Exception) {
                errorMap = ErrorMapFactory.createError(null, e.message ?: "")
            }
            if (errorMap != null) {
                callback.invoke(errorMap)
            } else {
                callback.invoke()
            }
        })

    }

    /**
     * Answers with one [key, value] pair per requested entry, in request order. There is no
     * empty-array check, so empty input yields an empty result array.
     */
    override fun multiGet(keyValueArray: ReadableArray?, callback: Callback) {
        if (keyValueArray == null) {
            callback.invoke(ErrorMapFactory.invalidKeyError(null), null)
            return
        }
        BGThreadUtil.post(Runnable {
            val all = Arguments.createArray()
            try {
                for (idx in 0 until keyValueArray.size()) {
                    val key = keyValueArray.getString(idx)
                    // A null key is never looked up and produces a [null, null] pair.
                    val value = key?.let { storage.getString(it) }
                    val group = Arguments.createArray()
                    group.pushString(key)
                    group.pushString(value)
                    all.pushArray(group)
                }
                // Any exception discards the pairs gathered so far and sends only the error, with
                // null in the data slot.
                callback.invoke(null, all)
            } catch (e: Exception) {
                callback.invoke(ErrorMapFactory.createError(null, e.message ?: ""), null)
            }
        })
    }

    // Recursively merges the entries of newJSON into oldJSON
    fun mergeJson(oldJSON: JSONObject, newJSON: JSONObject) {
        // Walks every key of newJSON. When both sides hold a JSONObject under a key it recurses,
        // so nested old fields survive; otherwise the new value replaces the old one, even when
        // only one side is an object. Example: old {a:{x:1,y:2},b:1} and new {a:{y:3},b:{z:1}}
        // give {a:{x:1,y:3},b:{z:1}}.
        val keys = newJSON.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val newJSONValue = newJSON.optJSONObject(key)
            val oldJSONValue = oldJSON.optJSONObject(key)
            if (newJSONValue != null && oldJSONValue != null) {
                mergeJson(oldJSONValue, newJSONValue)
                oldJSON.put(key, oldJSONValue)
            } else {
                oldJSON.put(key, newJSON.get(key))
            }
        }
    }

    /**
     * Returns value unchanged, without parsing it, when nothing is stored under key. Otherwise
     * both the stored and the new string must parse as JSON objects. If either is not one,
     * JSONObject throws and multiMerge's catch reports the error.
     */
    fun mergeValue(key: String, value: String): String {
        var data: String = value
        storage.getString(key)?.let {
            val oldJson = JSONObject(it)
            val newJson = JSONObject(value)
            mergeJson(oldJson, newJson)
            data = oldJson.toString()
        }
        return data
    }

    /**
     * Takes no callback: the caller gets no completion signal, and a failure is only passed to
     * DevAlert.reportError.
     */
    override fun clear() {
        BGThreadUtil.post(Runnable {
            try {
                storage.clear()
            } catch (e: Exception) {
                DevAlert.reportError(
                    "RNDataStoreAsyncStorageModule",
                    "Unable to clear sensitive data ${e.message}"
                )
            }
        })
    }

    /**
     * Uses the same per-entry checks and last-error-wins reporting as multiSet, but stores
     * mergeValue's result. It has no empty-array check, so an empty array ends in a success
     * callback.
     */
    override fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        BGThreadUtil.post(Runnable {
            var errorMap: WritableMap? = null
            try {
                for (idx in 0 until keyValueArray.size()) {
                    val data = keyValueArray.getArray(idx)
                    if (data == null) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    if (data.size() != 2) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    if (data.getString(0) == null) {
                        errorMap = ErrorMapFactory.invalidKeyError(null)
                        continue
                    }

                    if (data.getString(1) == null) {
                        errorMap = ErrorMapFactory.invalidValueError(null)
                        continue
                    }

                    // The templates hand mergeValue plain Strings; both parts were null-checked
                    // just above.
                    storage.put(
                        data.getString(0),
                        StringHolderFactory.wrap(
                            mergeValue(
                                "${data.getString(0)}",
                                "${data.getString(1)}"
                            )
                        )
                    )
                }

            } catch (e: Exception) {
                errorMap = ErrorMapFactory.createError(null, e.message ?: "")
            }
            if (errorMap != null) {
                callback.invoke(errorMap)
            } else {
                callback.invoke()
            }
        })
    }

    /**
     * Copies every stored key into one array. An exception discards the partial list and reports
     * only the error.
     */
    override fun getAllKeys(callback: Callback) {
        BGThreadUtil.post(Runnable {
            val all = Arguments.createArray()
            try {
                storage.keys().forEach {
                    all.pushString(it)
                }
                callback.invoke(null, all)
            } catch (e: Exception) {
                callback.invoke(ErrorMapFactory.createError(null, e.message ?: ""), null)
            }
        })
    }

    /**
     * Callback form of clear: success gets no arguments and failure gets an error map.
     */
    override fun clearAll(callback: Callback) {
        BGThreadUtil.post(Runnable {
            try {
                storage.clear()
                callback.invoke()
            } catch (e: Exception) {
                callback.invoke(ErrorMapFactory.createError(null, e.message ?: ""))
            }
        })
    }

    companion object
}

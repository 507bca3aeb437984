/*
 * Serves a JavaScript key-value storage API from the process-wide default MMKV instance,
 * registered under the name AsyncSQLiteDBStorage. Each bridge method posts its work through
 * BGThreadUtil and answers through the callback, with an error map from MMKVAsyncStorageErrorUtil
 * first and any result second. Reads, writes and removals take arrays of keys or of two-element
 * key/value arrays. Merging reads the stored string, deep-merges it with the new one as JSON
 * objects, and writes the result back. clearSensitiveData and clearStorage have no callback and
 * send failures to DevAlert instead.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.react.sdk.util.BGThreadUtil
import com.tencent.mmkv.MMKV
import com.dalveren.react.sdk.annotation.ModuleName
import org.json.JSONObject

@ModuleName(name = "AsyncSQLiteDBStorage")
open class MMKVAsyncStorageModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val TAG = "MMKVAsyncStorageModule"
    }

    /**
     * MMKV is set up once per process: a null root directory means it has not been initialized
     * yet, so later instances, including subclass instances, skip initialization.
     */
    init {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(reactContext)
        }
    }

    // Recursively merges newJSON into oldJSON: objects present on both sides are merged, other values overwrite.
    private fun deepMergeInto(oldJSON: JSONObject, newJSON: JSONObject) {
        // Example: old {a:{x:1},b:2} and new {a:{y:3},b:{z:4}} give {a:{x:1,y:3},b:{z:4}}, because
        // b is an object only on the new side and so replaces the old value.
        val keys = newJSON.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val newJSONObject = newJSON.optJSONObject(key)
            val oldJSONObject = oldJSON.optJSONObject(key)
            if (newJSONObject == null || oldJSONObject == null) {
                oldJSON.put(key, newJSON.get(key))
                continue
            }
            deepMergeInto(oldJSONObject, newJSONObject)
            oldJSON.put(key, oldJSONObject)
        }
    }

    /**
     * Returns the value to store for a merge. When the key holds nothing, the new string is
     * returned as is. Otherwise both strings are parsed as JSON objects and merged, with new keys
     * winning. A stored or new value that is not a JSON object makes JSONObject throw, and the
     * caller catches that.
     */
    private fun getMergedVal(key: String, value: String): String {
        val oldVal = MMKV.defaultMMKV().decodeString(key)
        return when (oldVal == null) {
            true -> value
            else -> {
                val oldJSON = JSONObject(oldVal)
                val newJSON = JSONObject(value)
                deepMergeInto(oldJSON, newJSON)
                oldJSON.toString()
            }
        }
    }

    @ReactMethod
    open fun multiGet(keys: ReadableArray?, callback: Callback) {
        // A null key array is answered at once on the calling thread, and no background work is
        // posted.
        if (keys == null) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidKeyError(null), null)
            return
        }
        BGThreadUtil.post(Runnable {
            val response = Arguments.createArray()
            try {
                val mmkv = MMKV.defaultMMKV()
                val size = keys.size()
                for (i in 0 until size) {
                    // Each key yields a [key, value] pair in input order. A missing key gives a
                    // null value, and duplicate keys produce repeated pairs.
                    val key = keys.getString(i)
                    val result = mmkv.decodeString(key)
                    val pair = Arguments.createArray()
                    pair.pushString(key)
                    pair.pushString(result)
                    response.pushArray(pair)
                }
                callback.invoke(null, response)
            } catch (e: Exception) {
                callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""), null)
            }
        })
    }

    @ReactMethod
    open fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        // An empty key list is answered at once with an invalid-value error, without posting
        // background work.
        if (keyValueArray.size() == 0) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidValueError(null))
            return
        }
        BGThreadUtil.post(Runnable {
            var error: WritableMap? = null
            try {
                val mmkv = MMKV.defaultMMKV()
                val size = keyValueArray.size()
                for (i in 0 until size) {
                    val key = keyValueArray.getString(i)
                    mmkv.remove(key)
                }
            } catch (e: Exception) {
                // An exception stops the loop, so keys removed before the failing one stay
                // removed.
                error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
            }
            if (error != null) {
                callback.invoke(error)
            } else {
                callback.invoke()
            }
        })
    }

    @ReactMethod
    open fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        if (keyValueArray.size() == 0) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidKeyError(null))
            return
        }
        BGThreadUtil.post(Runnable {
            var error: WritableMap? = null
            try {
                val mmkv = MMKV.defaultMMKV()
                val size = keyValueArray.size()
                for (i in 0 until size) {
                    val pair = keyValueArray.getArray(i)
                    // Each entry must be a two-element [key, value] array. A null or differently
                    // sized entry records an error, and the loop moves on to the next entry.
                    when (pair?.size() == 2) {
                        true -> {
                            val key = pair.getString(0)
                            if (key == null) {
                                // Invalid entries do not stop later pairs from being written. Only
                                // the last recorded error reaches the callback, and valid pairs
                                // written earlier stay stored.
                                error = MMKVAsyncStorageErrorUtil.getInvalidKeyError(null)
                                continue
                            }

                            val value = pair.getString(1)
                            if (value == null) {
                                error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                                continue
                            }
                            mmkv.encode(pair.getString(0), pair.getString(1))
                        }
                        false -> {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                            continue
                        }
                    }
                }
            } catch (e: Exception) {
                error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
            }
            if (error != null) {
                callback.invoke(error)
            } else {
                callback.invoke()
            }
        })
    }

    /**
     * Lets React Native accept this module when another native module is already registered under
     * the same name.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    @ReactMethod
    open fun clear(callback: Callback) {
        BGThreadUtil.post(Runnable {
            try {
                MMKV.defaultMMKV().clearAll()
                callback.invoke()
            } catch (e: Exception) {
                callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""))
            }
        })
    }

    /**
     * Does the same wipe as clear but for native callers: there is no callback, and the work runs
     * after this call returns.
     */
    open fun clearSensitiveData() {
        BGThreadUtil.post(Runnable {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.clearAll()
            } catch (e: Exception) {
                DevAlert.reportError(TAG, "Unable to clear sensitive data ${e.message}")
            }
        })
    }

    fun clearStorage(maxSize: Long) {
        BGThreadUtil.post(Runnable {
            try {
                val mmkv = MMKV.defaultMMKV()
                // Clears everything only when the stored size reaches the limit. For example,
                // totalSize 12000000 with maxSize 10000000 wipes the store, while totalSize
                // 8000000 leaves it intact.
                if (mmkv.totalSize() >= maxSize) {
                    mmkv.clearAll()
                }
            } catch (e: Exception) {
                DevAlert.reportError(TAG, "Failed to clear storage ${e.message}")
            }
        })
    }

    @ReactMethod
    open fun getAllKeys(callback: Callback) {
        BGThreadUtil.post(Runnable {
            val keys = Arguments.createArray()
            try {
                val mmkv = MMKV.defaultMMKV()
                val allKeys = mmkv.allKeys()
                // A null key array from MMKV is treated as empty, so the callback then gets an
                // empty list.
                for (key in allKeys ?: emptyArray()) {
                    keys.pushString(key)
                }
                callback.invoke(null, keys)
            } catch (e: Exception) {
                callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""), null)
            }
        })
    }

    override fun getName(): String {
        return "AsyncSQLiteDBStorage"
    }

    @ReactMethod
    open fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        BGThreadUtil.post(Runnable {
            // Unlike multiSet and multiRemove, an empty array is not rejected here: the loop does
            // nothing and the callback gets no error.
            val mmkv = MMKV.defaultMMKV()
            var error: WritableMap? = null
            try {
                val size = keyValueArray.size()
                for (i in 0 until size) {
                    val pair = keyValueArray.getArray(i)
                    if (pair?.size() == 2) {
                        val key: String? = pair.getString(0)
                        if (key == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidKeyError(null)
                            continue
                        }
                        
                        val value: String? = pair.getString(1) 
                        if (value == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                            continue
                        }

                        // The merged value replaces the stored one. When the key was absent, the
                        // new string is stored unchanged.
                        val mergedVal = getMergedVal(pair.getString(0).toString(), pair.getString(1).toString())
                        mmkv.encode(pair.getString(0), mergedVal)
                    }else {
                        error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                    }
                }
            } catch (e: Exception) {
                // A JSON parse failure from getMergedVal lands here and skips the remaining pairs,
                // while pairs merged before it stay written.
                error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
            }
            if (error != null) {
                callback.invoke(error)
            } else {
                callback.invoke()
            }
        })

    }
}

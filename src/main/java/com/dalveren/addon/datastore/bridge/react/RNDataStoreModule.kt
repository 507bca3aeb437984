/*
 * Gives JavaScript a string key-value store backed by KeyValueStore, registered under NAME. Store
 * reads and writes run on a background thread via BGThreadUtil, and the promise is settled from
 * that thread after the store call returns. Saves and clears report a DataStoreResults through a
 * resolver, while load resolves the raw string or rejects.
 */
package com.dalveren.addon.datastore.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil
import datastore.KeyValueStore
import storagemodel.DataStoreResults
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNDataStoreModule.NAME)
class RNDataStoreModule(ctx: ReactApplicationContext, private val provider: KeyValueStore) :
    ReactContextBaseJavaModule(ctx) {

    @ReactMethod
    fun clear(key: String?, promise: Promise) {
        val resolver = PromiseResolver<DataStoreResults>(promise)
        // A null key skips removal but still reports success.
        BGThreadUtil.post(object : Runnable {
            override fun run() {
                key?.let { provider.remove(it) }
                resolver.resolve(DataStoreResults.success())
            }
        })
    }

    @ReactMethod
    fun load(key: String?, promise: Promise) {
        // A null key is rejected at once, without posting any background work.
        if (key == null) {
            promise.reject(RuntimeException("Key must not be null"))
            return
        }

        BGThreadUtil.post(object : Runnable {
            override fun run() {
                val s = provider.get(key)
                // A missing key is a rejection, not an empty result.
                if (s == null) {
                    promise.reject(RuntimeException("Key not found"))
                    return
                }
                promise.resolve(s)
            }
        })
    }

    @ReactMethod
    fun save(key: String?, data: String?, promise: Promise) {
        // Plain save uses mode 0, so put receives false.
        save(key, data, 0, promise)
    }

    // mode 1 stores the value persistently
    private fun save(key: String?, data: String?, mode: Int, promise: Promise) {
        val resolver = PromiseResolver<DataStoreResults>(promise)
        // Whitespace-only keys are refused along with null ones, while for data only null is
        // refused.
        if (key.isNullOrBlank() || data == null) {
            resolver.resolve(DataStoreResults.failure())
            return
        }

        BGThreadUtil.post(object : Runnable {
            override fun run() {
                // Any mode other than 1 maps to false.
                provider.put(key, data, mode == 1)
                resolver.resolve(DataStoreResults.success())
            }
        })
    }

    override fun getName(): String = NAME
    @ReactMethod
    fun savePersistent(key: String?, data: String?, promise: Promise) {
        save(key, data, 1, promise)
    }

    companion object {
        const val NAME = "GADataStore"
    }
}

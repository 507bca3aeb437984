/*
 * Exposes key-value storage to JavaScript as "AsyncSQLiteDBStorage". Each bridge method passes its
 * arguments unchanged to AsyncStorageBridge, which reports results through the JavaScript callback
 * it receives. The class and its methods are open, so a subclass can register the same behaviour
 * under another name.
 */
package com.dalveren.addon.asyncstorage.bridge.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import datastore2.AsyncStorageBridge
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = "AsyncSQLiteDBStorage")
open class RNAsyncStorageModule(reactContext: ReactApplicationContext, private val mProvider: AsyncStorageBridge) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val TAG = "RNAsyncStorageModule"
    }

    override fun getName() = "AsyncSQLiteDBStorage"

    /**
     * Returning true lets this module replace one already registered under the same name.
     */
    override fun canOverrideExistingModule() = true

    @ReactMethod
    open fun clear(callback: Callback) {
        mProvider.clearAll(callback)
    }

    open fun clearSensitiveData() {
        mProvider.clear()
    }

    @ReactMethod
    open fun getAllKeys(callback: Callback) {
        mProvider.getAllKeys(callback)
    }

    @ReactMethod
    open fun multiGet(keys: ReadableArray?, callback: Callback) {
        mProvider.multiGet(keys, callback)
    }

    @ReactMethod
    open fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        mProvider.multiMerge(keyValueArray, callback)
    }

    @ReactMethod
    open fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        mProvider.multiRemove(keyValueArray, callback)
    }

    @ReactMethod
    open fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        mProvider.multiSet(keyValueArray, callback)
    }

}

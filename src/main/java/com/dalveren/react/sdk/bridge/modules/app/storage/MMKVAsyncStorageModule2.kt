/*
 * Exposes the same storage methods a second time under the name RNC_AsyncSQLiteDBStorage, so
 * JavaScript that looks up either module name reaches one shared default MMKV store. Every
 * override is re-annotated with @ReactMethod and only forwards to the parent, so behavior,
 * threading and callback shapes are the same as the parent's.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = "RNC_AsyncSQLiteDBStorage")
class MMKVAsyncStorageModule2(reactContext: ReactApplicationContext) :
    MMKVAsyncStorageModule(reactContext) {

    @ReactMethod
    override fun clear(callback: Callback) {
        super.clear(callback)
    }

    @ReactMethod
    override fun getAllKeys(callback: Callback) {
        super.getAllKeys(callback)
    }

    override fun getName(): String {
        return "RNC_AsyncSQLiteDBStorage"
    }

    @ReactMethod
    override fun multiGet(keys: ReadableArray?, callback: Callback) {
        super.multiGet(keys, callback)
    }

    @ReactMethod
    override fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        // Merges follow the parent's JSON deep-merge rules, including reporting only the last
        // recorded error.
        super.multiMerge(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        super.multiRemove(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        super.multiSet(keyValueArray, callback)
    }
}

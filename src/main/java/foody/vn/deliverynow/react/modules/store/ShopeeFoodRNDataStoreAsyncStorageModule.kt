/*
 * Exposes the base async storage module to JavaScript under the name RNC_AsyncMMKVStorage. Each
 * override only calls the parent method and adds @ReactMethod, which marks it for the bridge to
 * register on this class. The storage behaviour, callback results included, comes entirely from
 * RNAsyncStorageModule and the provider given to it.
 */
package foody.vn.deliverynow.react.modules.store

import com.dalveren.react.sdk.annotation.ModuleName
import datastore2.AsyncStorageBridge
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.dalveren.addon.asyncstorage.bridge.react.RNAsyncStorageModule

/**
 * The annotation and getName both read MODULE_NAME, so the two names stay the same.
 */
@ModuleName(name = ShopeeFoodRNDataStoreAsyncStorageModule.MODULE_NAME)
class ShopeeFoodRNDataStoreAsyncStorageModule(
    reactContext: ReactApplicationContext,
    mProvider: AsyncStorageBridge
) : RNAsyncStorageModule(reactContext, mProvider) {

    @ReactMethod
    override fun clear(callback: Callback) {
        super.clear(callback)
    }

    @ReactMethod
    override fun getAllKeys(callback: Callback) {
        super.getAllKeys(callback)
    }

    override fun getName(): String = MODULE_NAME

    @ReactMethod
    override fun multiGet(keys: ReadableArray?, callback: Callback) {
        super.multiGet(keys, callback)
    }

    @ReactMethod
    override fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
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

    companion object {
        const val MODULE_NAME = "RNC_AsyncMMKVStorage"
    }

}

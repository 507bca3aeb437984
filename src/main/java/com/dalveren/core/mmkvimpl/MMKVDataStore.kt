/*
 * Adapts an MMKV key-value instance to the PreferenceStore interface. Every method goes through
 * the lazily opened mmkv handle, so the native instance is opened only on the first store call.
 * MMKVDataStoreFactory.create calls initializeMmkv before building this class, so MMKV has its
 * root directory before any handle opens. Writes pick an encode overload from the runtime type of
 * the held value, while reads here cover strings only.
 */
package com.dalveren.core.mmkvimpl

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import app.config2.ConfigItem
import instance.InstanceConfig
import storage.prefs.PreferenceStore
import storage.prefs.ValueHolder

/**
 * Preference store delegate
 */
class MMKVDataStore(baseContext: ConfigItem, config: InstanceConfig?) : PreferenceStore {
    /**
     * Opened on first use. With a config the store is bound to its id, mode, key and root path;
     * without one the call falls back to MMKV.defaultMMKV().
     */
    private val mmkv: Lazy<MMKV> = lazy {
        config?.let {
            MMKV.mmkvWithID(
                it.id,
                it.mode,
                it.encryptionConfig?.key,
                it.rootPath
            )!!
        } ?: MMKV.defaultMMKV()
    }
    override fun <T> put(key: String, data: ValueHolder<T>) {
        // A null value writes nothing and leaves any earlier entry for the key in place, so remove
        // is the only way to delete a key.
        data.value?.let {
            // Inside let the value is non-null, so each nullable check acts as a plain type test.
            // Int and Long stay distinct: 5 takes the Int branch and 5L the Long branch.
            if (it is String?) {
                mmkv.value.encode(key, it as String)
            } else if (it is Boolean?) {
                mmkv.value.encode(key, it as Boolean)
            } else if (it is Int?) {
                mmkv.value.encode(key, it as Int)
            } else if (it is Long?) {
                mmkv.value.encode(key, it as Long)
            } else if (it is Float?) {
                mmkv.value.encode(key, it as Float)
            } else if (it is Double?) {
                mmkv.value.encode(key, it as Double)
            } else if (it is ByteArray?) {
                mmkv.value.encode(key, it as ByteArray)
            } else if (it is Parcelable) {
                mmkv.value.encode(key, it)
            } else {
                // Any other type, such as a Short or a List, is rejected with an exception rather
                // than stored.
                throw Exception("Unhandled type")
            }
        }
    }

    override fun clear() {
        mmkv.value.clearAll()
    }

    override fun remove(key: String) {
        mmkv.value.removeValueForKey(key)
    }

    override fun getString(key: String): String? {
        return mmkv.value.decodeString(key)
    }

    override fun keys(): Array<String> = mmkv.value.allKeys()
}

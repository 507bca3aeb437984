package com.pellavio.react.modules.datastore

import android.text.TextUtils
import annotations.ModuleName
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.android.log.impl.LogManager
import fx.SharedPreferencesProvider

/**
 * This data store is only accessed synchronously from RN side
 * */
@ModuleName(name = SynchronizedKVModule.MODULE_NAME)
class SynchronizedKVModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {


    /**
     * The preferences file is opened on first use rather than when the bridge constructs the
     * module.
     */
    private val storage by lazy {
        SharedPreferencesProvider.getOrCreatePreferences(
            CACHE_FILE_NAME
        )
    }

    /**
     * Runs on the JS thread and returns the value directly; an empty or null key gives null
     * without touching storage.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun get(key: String?): String? {
        val value = if (TextUtils.isEmpty(key)) {
            LogManager.info(MODULE_NAME) { "key is null" }
            null
        } else {
            storage.getString(key, null)
        }
        return value
    }

    /**
     * A null value removes the key; apply() writes to disk asynchronously, yet a following get
     * sees the new value from memory.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun set(key: String?, value: String?) {
        // Empty or null keys are only logged and ignored, so nothing is stored under "".
        if (TextUtils.isEmpty(key)) {
            LogManager.info(MODULE_NAME) { "key is null" }
        } else {
            if (value == null) {
                storage.edit().remove(key).apply()
                LogManager.info(MODULE_NAME) { "removed $key" }
            } else {
                storage.edit().putString(key, value).apply()
                LogManager.info(MODULE_NAME) { "updated $key" }
            }
        }

    }

    companion object {
        /**
         * Name the JS side looks this module up by; renaming it breaks existing callers.
         */
        const val MODULE_NAME = "GASynchronizedKV"
        const val CACHE_FILE_NAME = "SynchronizedKV_RN"
    }

    override fun getName(): String {
        return MODULE_NAME
    }


}

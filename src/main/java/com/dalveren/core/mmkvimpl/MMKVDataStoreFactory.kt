package com.dalveren.core.mmkvimpl

import android.content.Context
import com.tencent.mmkv.MMKV
import app.config2.ConfigItem
import com.getkeepsafe.relinker.ReLinker
import instance.InstanceConfig
import storage.prefs.PreferenceStore
import storage.prefs.StoreFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Preference store factory
 */
class MMKVDataStoreFactory(
    val context: android.content.Context
) : StoreFactory {

    /**
     * Set once setup has run, so later create calls skip it.
     */
    private val initialized = AtomicBoolean(false)

    override fun create(
        baseContext: ConfigItem,
        instanceConfig: InstanceConfig
    ): PreferenceStore {
        initializeMmkv()
        return MMKVDataStore(baseContext, instanceConfig)
    }

    /**
     * If MMKV already reports a root directory, the native setup is skipped.
     */
    fun initializeMmkv() {
        if (!initialized.get()) {
            val rootDir = MMKV.getRootDir()
            if (rootDir == null) {
                try {
                    MMKV.initialize(context)
                } catch (e: Throwable) {
                    // Retry with a custom native library loader unless disabled in the config preferences
                    val spConfig = context.getSharedPreferences(PREF_NAME_MMKV, Context.MODE_PRIVATE)
                    // The second attempt loads the native library through ReLinker into
                    // files/mmkv. If the useRelinker preference is false, the first error is
                    // swallowed and setup is still marked done.
                    if (spConfig.getBoolean(ENABLE_RELINKER, true)) {
                        val mmkvDirPath = context.filesDir.absolutePath + "/mmkv"
                        try {
                            MMKV.initialize(mmkvDirPath) {
                                ReLinker.loadLibrary(context, it)
                            }
                        } catch (retryError: Throwable) {
                            // The first failure is attached as suppressed, so both causes surface.
                            retryError.addSuppressed(e)
                            throw retryError
                        }
                    }
                }
            }
            // Only reached without an exception, so a failed retry leaves this false and the next
            // create tries again.
            initialized.set(true)
        }
    }

    companion object {
        private const val PREF_NAME_MMKV = "dataStoreSPConfig"
        private const val ENABLE_RELINKER = "useRelinker"
    }
}

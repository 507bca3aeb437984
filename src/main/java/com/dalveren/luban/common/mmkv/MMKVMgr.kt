/*
 * Wraps one process-wide MMKV default instance. init clears a leftover directory in the
 * background, initializes the library once, then stores the instance and its native handle in the
 * public fields. put and the getters go through that instance with safe calls. Before init, or
 * after init failed, writes are dropped and reads return null rather than the default.
 */
package com.dalveren.luban.common.mmkv

import android.content.Context
import com.dalveren.luban.base.filecache.path.PathProviders
import com.dalveren.luban.base.filecache.strategy.CleanStrategyBuilder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.SafeGlobalScope
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.launch
import reflect.ReflectUtils

object MMKVMgr {
    /**
     * Stays null until init reaches defaultMMKV; Java callers read it directly as a static field.
     */
    @JvmField
    var mmkv: MMKV? = null

    /**
     * Stays 0 if init throws before or during the reflective read; the cast to Long also throws
     * when the field reads as null.
     */
    @JvmField
    var nativeHandle: Long = 0L

    // stores the value by its runtime type; other types are ignored
    fun put(key: String, value: Any) {
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
        }
    }

    fun init(context: Context) {
        try {
            val oldMmkvDir = PathProviders.defaultProvider.getPath("mmkv", true)
            val dir = File(oldMmkvDir)
            if (dir.exists() && dir.isDirectory) {
                // The old directory is cleaned off the calling thread, so init returns before
                // deletion finishes.
                SafeGlobalScope.launch {
                    if (CleanStrategyBuilder.cleanOldDir(oldMmkvDir)) {
                        LLog.logVerbose("MMKVMgr", "old mmkv exists, delete the old version mmkv dir")
                    }
                }
            } else {
                LLog.logVerbose("MMKVMgr", "old mmkv not exists")
            }

            // initialize MMKV if not done yet
            if (MMKV.getRootDir() == null) {
                MMKV.initialize(context)
            }

            // get Default instance
            mmkv = MMKV.defaultMMKV()

            // read the native handle of the instance via reflection
            nativeHandle = ReflectUtils.get(MMKV::class.java, "nativeHandle", mmkv) as Long
        } catch (e: Throwable) {
            LLog.logException("MMKVMgr", e, "init mmkv failed!")
        }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean? {
        return mmkv?.decodeBool(key, defValue);
    }

    fun getLong(key: String, defValue: Long = 0L): Long? {
        return mmkv?.decodeLong(key, defValue)
    }
}

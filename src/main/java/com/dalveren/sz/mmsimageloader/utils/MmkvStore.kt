/*
 * Wraps one MMKV instance with ID mms_image_loader. init must run first; until it succeeds,
 * getString returns null and putString does nothing. Failures are logged under the MMKVWrapper tag
 * and not thrown.
 */
package com.dalveren.sz.mmsimageloader.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvStore {
    private var mmkv: MMKV? = null

    fun init(context: Context) {
        try {
            // Global MMKV setup runs only while no root dir exists, so an earlier initialization
            // is reused.
            if (MMKV.getRootDir() == null) {
                MMKV.initialize(context) // <- MMKV初始化
            }
            mmkv = MMKV.mmkvWithID("mms_image_loader")
        } catch (e: Throwable) {
            ImageLoaderLog.logError("MMKVWrapper", "init", e)
        }
    }

    fun getString(key: String): String? {
        try {
            return if (mmkv != null) mmkv!!.decodeString(key) else null
        } catch (e: Throwable) {
            ImageLoaderLog.logError("MMKVWrapper", "getString $key", e)
            return null
        }
    }

    fun putString(key: String, value: String) {
        try {
            if (mmkv != null) {
                mmkv!!.encode(key, value)
            }
        } catch (e: Throwable) {
            ImageLoaderLog.logError("MMKVWrapper", "set $key", e)
        }
    }
}

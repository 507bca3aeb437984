/*
 * Stores a per-host congestion-control mapping as a single JSON object string in shared
 * preferences under one key. Adding merges one host entry into the stored object, reading returns
 * the raw string, and cleaning deletes the key, so the next add starts from an empty object.
 */
package com.dalveren.cronet.lib.service

import android.text.TextUtils

import com.dalveren.cronet.entity.CongestionControlItem
import com.dalveren.cronet.lib.utils.LogUtils
import com.dalveren.cronet.lib.utils.SharedPrefUtils
import com.dalveren.cronet.service.CronetOptionsService

import org.json.JSONObject

class CronetOptionsServiceImpl : CronetOptionsService {
    companion object {
        private const val CONGESTION_CONTROL_KEY = "CONGESTION_CONTROL_KEY";
    }
    override fun addCongestionControlItem(config: CongestionControlItem) {
        try {
            if (!config.verify()) {
                LogUtils.d("Please check host and type params is it correct")
                return
            }
            // A missing or empty stored value starts a fresh empty object; otherwise the existing
            // entries are parsed and kept.
            val configKey = SharedPrefUtils.getString(CONGESTION_CONTROL_KEY, null)
            val jsonObject = if (TextUtils.isEmpty(configKey)) JSONObject() else JSONObject(configKey)
            // put replaces any earlier type for the same host, so {"a":"x"} plus host a with type
            // y becomes {"a":"y"}.
            jsonObject.put(config.host, config.ccType)
            SharedPrefUtils.putString(CONGESTION_CONTROL_KEY, jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cleanCongestionControlConfig() {
        SharedPrefUtils.removeKey(CONGESTION_CONTROL_KEY)
    }

    /**
     * Returns the raw JSON text, or null when nothing has been added since the last clean.
     */
    override fun readCongestionControlConfig(): String? {
        return SharedPrefUtils.getString(CONGESTION_CONTROL_KEY, null)
    }

}

/*
 * Keeps switches in a private SharedPreferences file named by APM_SP_NAME, reached through the
 * holder's app context. Every read falls back to false or an empty string when there is no context
 * or no stored value. syncFromAbTest copies the AB-test delay-init answer into this store, so
 * isDelayInitialization later returns whatever the last successful sync saved.
 */
package com.dalveren.luban.inner

import android.content.Context.MODE_PRIVATE
import app.context.AppContextHolder
import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.base.logger.LLog

internal object ApmSwitchStore {

    private const val APM_SP_NAME = "apm_sg"
    private const val ANDROID_LUBAN_DELAY_INITIALIZATION_KEY = "android_luban_delay_initialization"

    fun getLcpOptSwitch(): String = getStringPref("lcp_opt_android")
    fun getLcpOverlapSwitch(): String = getStringPref("lcp_overlap_android")
    fun isDelayInitialization(): Boolean = getBooleanPref(key = ANDROID_LUBAN_DELAY_INITIALIZATION_KEY)

    fun setDelayInitialization(enable: Boolean) {
        putBooleanPref(ANDROID_LUBAN_DELAY_INITIALIZATION_KEY, enable)
    }


    /**
     * Any exception from the AB test provider is logged and swallowed, and the previously stored
     * value stays as it was.
     */
    fun syncFromAbTest(config: LuBanSDK.Config) {
        try {
            val android_luban_delay_initialization = AbTestSwitch.isDelayInitEnabled(config)
            setDelayInitialization(android_luban_delay_initialization)
        } catch (e: Exception) {
            LLog.logError("LuBanSDK_LuBanCcmsSwitch", "Read abtest switch exception.", e)
        }
    }

    fun getBooleanPref(key: String): Boolean {
        return AppContextHolder.context?.getSharedPreferences(APM_SP_NAME, MODE_PRIVATE)
            ?.getBoolean(key, false) ?: false
    }

    fun getStringPref(key: String): String {
        return AppContextHolder.context?.getSharedPreferences(APM_SP_NAME, MODE_PRIVATE)
            ?.getString(key, "") ?: ""
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously; with a
     * null context the write is silently dropped.
     */
    fun putBooleanPref(key: String, value: Boolean) {
        AppContextHolder.context?.getSharedPreferences(APM_SP_NAME, MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(key, value)?.apply()
    }
}

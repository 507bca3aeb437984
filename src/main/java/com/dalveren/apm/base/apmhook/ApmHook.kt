/*
 * Starts native hooking at most once. init is synchronized, so a repeat call only logs, and any
 * Throwable from nativeInit is swallowed.
 */
package com.dalveren.apm.base.apmhook

import android.os.Build

import com.dalveren.apm.base.log.ApmLog

import hookconfig.HookConfig

object ApmHook {
    @Volatile
    var initialized = false

    @Synchronized
    fun init() {
        if (initialized) {
            ApmLog.log("ApmHook", "apmhook inited")
            return
        }
        // Set before the config check, so a disabled HookConfig or a failed nativeInit still
        // counts as initialized.
        initialized = true

        if (HookConfig.isEnabled()) {
            try {
                nativeInit(Build.VERSION.SDK_INT)
            } catch (ignored: Throwable) {
            }
        }
    }

    private external fun nativeInit(apiLevel: Int): Int
}

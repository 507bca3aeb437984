package com.dalveren.luban.inner

import com.dalveren.luban.LuBanSDK

/**
 * AB test switches.
 */
internal object AbTestSwitch {

    private const val ANDROID_LUBAN_DELAY_INITIALIZATION_KEY = "android_luban_delay_initialization"

    /**
     * Delayed initialization is enabled when the AB test value is "opt".
     */
    fun isDelayInitEnabled(config: LuBanSDK.Config): Boolean {
        // Any value other than "opt", including null, disables delayed init.
        return config.abTestProvider.getConfig(ANDROID_LUBAN_DELAY_INITIALIZATION_KEY) == "opt"
    }
}

package com.dalveren.luban.inner

import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.toggle.ApmToggles

internal object ToggleConfigLoader {

    /**
     * The provider is notified with the resolved toggles before they are returned.
     */
    fun loadToggles(config: LuBanSDK.Config): ApmToggles {
        val toggles = resolveToggles(config)
        config.appInfoProvider.onToggleConfiguration(toggles)
        return toggles
    }

    /**
     * Priority: a data class from toggleDataClassProvider, then the CCMS provider, else all
     * defaults.
     */
    fun resolveToggles(config: LuBanSDK.Config): ApmToggles {
        val getterToggles = config.toggleDataClassProvider()
        return when {
            getterToggles != null -> getterToggles
            config.ccmsProvider != null -> {
                ApmToggleConverter.getToggles(config.ccmsProvider!!).also {
                    LLog.logJson("LuBanSDK_LuBanToggleConfig", it, "Finish Get New Toggle Config")
                }
            }
            else -> ApmToggles()
        }
    }
}

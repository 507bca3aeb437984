/*
 * Picks the CCMS configuration in priority order: an instance from the data-class provider, then
 * one built from the CCMS provider, then all defaults. loadCcmsConfig hands the chosen data to the
 * app info provider's callback before returning it.
 */
package com.dalveren.luban.inner

import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsData

internal object CcmsConfigLoader {

    fun loadCcmsConfig(config: LuBanSDK.Config): CcmsData {
        val ccmsData = resolveCcmsConfig(config)
        config.appInfoProvider.onCmsConfiguration(ccmsData)
        return ccmsData
    }

    fun resolveCcmsConfig(config: LuBanSDK.Config): CcmsData {
        // A non-null instance here wins even when a CCMS provider is also set.
        val getterCcmsData = config.ccmsDataClassProvider()
        return when {
            getterCcmsData != null -> getterCcmsData
            // No data class supplied: read the configuration from the CCMS provider.
            config.ccmsProvider != null -> {
                CcmsDataConverter.loadCcmsConfig(config.ccmsProvider!!).also {
                    LLog.logJson("LuBanSDK_LuBanCcmsConfig", it, "Finish Get New CCMS Config")
                }
            }
            else -> CcmsData()
        }
    }
}

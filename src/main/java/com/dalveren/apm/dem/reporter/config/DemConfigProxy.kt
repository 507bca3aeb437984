/*
 * Loads the user config and the special config from their caches and lays the special values over
 * the user config. It then combines the result with stored sampled and VIP flags to decide whether
 * DEM is enabled. The merged config is written back to ConfigCache and applied. Remote fetching
 * runs on a background coroutine through SDKConfig. The three private flags keep the values from
 * the last loadFromCache for currentState to report.
 */
package com.dalveren.apm.dem.reporter.config

import userconfig.SpecConfig
import userconfig.UserConfig
import configcache.ConfigCache
import configcache.SpecConfigCache
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.config.IConfigProxy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.SpUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalveren.luban.threads.CoroutineDispatchers
import timeformat.TimeFormatter
import apmconfig.ApmConfig

/**
 * Loads, merges and caches the DEM config.
 */
@SpearImpl
class DemConfigProxy : IConfigProxy {
    private var isConfigEnable = false
    private var isSampled = false
    private var isVip = false

    /**
     * Changes userConfig in place. If either input is null, userConfig is returned untouched.
     */
    private fun mergeConfig(userConfig: UserConfig?, specConfig: SpecConfig?): UserConfig? {
        if (userConfig == null || specConfig == null) return userConfig
        userConfig.setSdkEnabled(specConfig.sdkEnabled())
        // This clears every task bit that the special config disables: tasks 0b1011 with disabled
        // 0b0110 gives 0b1011 xor 0b0010 = 0b1001.
        userConfig.setTasks(userConfig.tasks() xor (userConfig.tasks() and specConfig.disabledTasks()))

        specConfig.taskConfigs().forEach {
            // Special entries whose key has no user task config are ignored.
            userConfig.taskConfigs()[it.key]?.let { config ->
                if (it.value.count() > -1) config.setCount(it.value.countValue())
                if (it.value.rate() > -1f) config.setRate(it.value.rateValue())
                if (it.value.ratio() > -1f) config.setRatio(it.value.ratioValue())
                if (it.value.level() > -2) config.setLevel(it.value.levelValue())

                // prepare runs after the scalar overrides and before the lists are merged. Special
                // items are appended after the user items, and special extras overwrite user
                // extras that share a key.
                config.prepare()
                config.setItems(config.items() + it.value.items())
                config.extras().putAll(it.value.extras())
            }
        }
        return userConfig
    }

    /**
     * The sampled, VIP and config flags stay false until loadFromCache has run.
     */
    override fun currentState(): String {
        val sp = SpUtils.instance.prefsWrapper
        return buildString {
            append("spKeepTime:")
            append(sp.getLong("sp_key_dem_config_keep_time", -1))
            append("(s)")
            appendLine()
            append("spLastTime:")
            append(TimeFormatter.instance.format(sp.getLong("sp_key_dem_config_last_time", 0)))
            appendLine()
            append("spExpiration:")
            append(TimeFormatter.instance.format(sp.getLong("sp_key_dem_config_expiration", 0)))
            appendLine()
            append("currentSampled:")
            append(isSampled)
            appendLine()
            append("currentVip:")
            append(isVip)
            appendLine()
            append("currentConfigEnable:")
            append(isConfigEnable)
            appendLine()
            append("currentTotalEnable:")
            append(ApmConfig.instance.isEnabled())
            appendLine()
        }
    }

    override fun fetchFromRemote(isUserChange: Boolean) {
        // Returns at once. Config info is reported before loadConfig is called.
        GlobalScope.launch(CoroutineDispatchers.background) {
            val keyInfo = ApmConfig.instance.appInfo().userKey()
            SDKConfig.instance.reportConfigInfo(ApmConfig.instance.context(), isUserChange, keyInfo)
            if (ApmLog.instance.logLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.instance.debug(TAG, "[fetch] user:$keyInfo change:$isUserChange")
            }
            SDKConfig.instance.loadConfig(keyInfo, isUserChange)
        }
    }

    override fun loadFromCache(): Pair<Boolean, UserConfig?> {
        return try {
            val userConfig: UserConfig? = ConfigCache.instance.load()
            val specConfig: SpecConfig? = SpecConfigCache.instance.load()
            val isSampled: Boolean
            val isVip: Boolean
            val configEnable: Boolean
            // Here it is the merged config; the inner let temporarily shadows it with the
            // preferences wrapper.
            mergeConfig(userConfig, specConfig).let {
                SpUtils.instance.prefsWrapper.let {
                    isSampled = it.getBoolean("sp_key_dem_config_is_sampled", false)
                    isVip = it.getBoolean("sp_key_dem_config_is_vip", false)
                }
                configEnable = it?.isEnabled() ?: false

                this.isSampled = isSampled
                this.isVip = isVip
                this.isConfigEnable = configEnable

                // VIP alone enables DEM. Without VIP, the config must be enabled and the device
                // sampled.
                val isEnable = isVip || (configEnable && isSampled)

                ApmLog.instance.info(TAG, "[enable] $isEnable : vip=$isVip | (config=$configEnable & sample=$isSampled)")
                // VIP sets every non-sign task bit and forces the SDK on. This happens after
                // configEnable is read, so the log shows the value before VIP.
                if (isVip && it != null) {
                    it.setTasks(Long.MAX_VALUE)
                    it.setSdkEnabled(true)
                    it.setVip(isVip)
                }
                // The merged config, which may be null, replaces the cached one before it is
                // applied.
                ConfigCache.instance.update(it)
                ConfigCache.instance.applyConfig()

                Pair(isEnable, it)
            }
        } catch (e: Exception) {
            ApmLog.instance.error(TAG, "[load] fail", e)
            Pair(false, null)
        }
    }

    /**
     * Saves the config as given, with no special-config merge.
     */
    override fun storeToCache(config: UserConfig?) {
        ConfigCache.instance.save(config)
    }

    companion object {
        private const val TAG = "DemConfigProxy"
    }
}

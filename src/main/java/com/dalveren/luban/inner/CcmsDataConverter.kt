/*
 * Builds a CcmsData from a CCMS provider, one JSON string per monitor key, then overlays LCP
 * switches read from ApmSwitchStore. loadCcmsConfig first tries the reflective path, which walks
 * the @SerializedName fields of CcmsData and fetches a config for each name. If that path throws
 * or finds fewer than 20 fields, it falls back to a fixed list of keys passed to the CcmsData
 * constructor. Both paths go through fetchMonitorConfig, which yields null on a fetch error, blank
 * JSON or a parse failure. ccmsModuleName is shared mutable state: loadCcmsConfig sets it and
 * every fetch reads it, so it must be set before fetching.
 */
package com.dalveren.luban.inner

import com.google.gson.annotations.SerializedName
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.common.utils.gson.GsonUtils2
import com.dalveren.luban.provider.CCMSProvider
import java.lang.reflect.Field

internal object CcmsDataConverter {

    /**
     * Module name used when the provider returns null for its own module name.
     */
    const val CCMS_MODULE_NAME = "shopee_apm-android"

    /**
     * Reassigned at the start of each loadCcmsConfig call; a direct call to fetchMonitorConfig
     * uses whatever the last load set, or this default.
     */
    var ccmsModuleName = CCMS_MODULE_NAME

    fun loadCcmsConfig(ccms: CCMSProvider): CcmsData {
        ccmsModuleName = ccms.getCCMSModuleName() ?: CCMS_MODULE_NAME
        val result = convertFromMonitorFields(ccms)
        // applyLcpOptions mutates lcpMonitor in place on either path, so the stored switches
        // override what CCMS supplied.
        if (result != null) {
            applyLcpOptions(result)
            return result
        }
        val fallback = buildFromMonitorConfigs(ccms)
        applyLcpOptions(fallback)
        return fallback
    }

    /**
     * Starts from the no-arg CcmsData and replaces each field whose config was fetched and parsed;
     * fields whose fetch returned null keep their constructor defaults.
     */
    fun convertFromMonitorFields(ccms: CCMSProvider): CcmsData? {
        val ccmsExFields = try {
            getSerializedNameFields(CcmsData::class.java)
        } catch (e: Throwable) {
            LLog.logError("LuBanSDK_LuBanCcmsDataConvert", "Fail to find monitor fields of CcmsDataClass!", e)
            return null
        }
        // With, say, 5 annotated fields this returns null, and loadCcmsConfig then uses
        // buildFromMonitorConfigs instead.
        if (ccmsExFields.size < 20) {
            LLog.logError("LuBanSDK_LuBanCcmsDataConvert", "Too few monitor fields(${ccmsExFields.size}), Ignore!")
            return null
        }

        return try {
            val ccmsDataIns = CcmsData()
            ccmsExFields.forEach {
                val name = it.key
                val field = it.value
                val value = fetchMonitorConfig(ccms, name, field.type)
                if (value != null) {
                    // Kotlin property backing fields are private, so without this the assignment
                    // throws IllegalAccessException, which the catch below turns into null.
                    field.isAccessible = true
                    // A throw here, for example a type mismatch, aborts the whole conversion and
                    // discards the fields already set.
                    field[ccmsDataIns] = value
                    LLog.logInfo("LuBanSDK_LuBanCcmsDataConvert", "Fetch APM Monitor[$name] Configuration OK")
                } else {
                    LLog.logError("LuBanSDK_LuBanCcmsDataConvert", "Fail to fetch APM Monitor[$name] Configuration!")
                }
            }
            ccmsDataIns
        } catch (e: Throwable) {
            LLog.logError("LuBanSDK_LuBanCcmsDataConvert", "Fail to set APM Configuration!", e)
            null
        }
    }

    /**
     * Each key is fetched independently, and a missing or unparsable key falls back to that type's
     * default instance, so this never returns null.
     */
    fun buildFromMonitorConfigs(ccms: CCMSProvider): CcmsData {
        val commonConfig = fetchMonitorConfig(
            ccms,
            "common_config",
            CcmsConfig.CommonConfig::class.java
        )
        val launchMonitor = fetchMonitorConfig(
            ccms,
            "launch_monitor",
            CcmsConfig.LaunchMonitor::class.java
        )
        val launch2Monitor = fetchMonitorConfig(
            ccms,
            "launch2_monitor",
            CcmsConfig.Launch2Monitor::class.java
        )
        val storageMonitor = fetchMonitorConfig(
            ccms,
            "storage_monitor",
            CcmsConfig.StorageMonitor::class.java
        )
        val uiMonitor = fetchMonitorConfig(
            ccms,
            "ui_monitor",
            CcmsConfig.UiMonitor::class.java
        )
        val pageMonitor = fetchMonitorConfig(
            ccms,
            "page_monitor",
            CcmsConfig.PageMonitor::class.java
        )
        val networkMonitor = fetchMonitorConfig(
            ccms,
            "network_monitor",
            CcmsConfig.NetworkMonitor::class.java
        )
        val optimizeBugsnagMonitor = fetchMonitorConfig(
            ccms,
            "bugsnag_monitor",
            CcmsConfig.BugsnagMonitor::class.java
        )
        val customEventMonitor = fetchMonitorConfig(
            ccms,
            "custom_event_monitor",
            CcmsConfig.CustomEventMonitor::class.java
        )
        val imageMonitor = fetchMonitorConfig(
            ccms,
            "image_monitor",
            CcmsConfig.ImageMonitor::class.java
        )
        val memoryMonitor = fetchMonitorConfig(
            ccms,
            "memory_usage_monitor",
            CcmsConfig.MemoryUsageMonitor::class.java
        )
        val lcpMonitor = fetchMonitorConfig(
            ccms,
            "lcp_monitor",
            CcmsConfig.LcpMonitor::class.java
        )
        val blockMonitor = fetchMonitorConfig(
            ccms,
            "block_monitor",
            CcmsConfig.BlockMonitor::class.java
        )
        val ioMonitor = fetchMonitorConfig(
            ccms,
            "io_monitor",
            CcmsConfig.IOMonitor::class.java
        )
        val koomMonitor = fetchMonitorConfig(
            ccms,
            "koom_monitor",
            CcmsConfig.KoomMonitor::class.java
        )
        val rnLagMonitor = fetchMonitorConfig(
            ccms,
            "rnlag_monitor",
            CcmsConfig.RNLagMonitor::class.java
        )
        val crashProtectConfig = fetchMonitorConfig(
            ccms,
            "crash_protector_config",
            CcmsConfig.CrashProtectConfig::class.java
        )
        val deviceLabel = fetchMonitorConfig(
            ccms,
            "device_label_monitor",
            CcmsConfig.DeviceLabelMonitor::class.java
        )
        val fastProfileMonitor = fetchMonitorConfig(
            ccms,
            "fast_profile_monitor",
            CcmsConfig.FastProfileMonitor::class.java
        )
        // The key "dre_error_monitor" feeds the CyviVexMonitor type and cyviVexMonitor parameter;
        // key and name differ, so keep them paired when renaming.
        val dreMonitor = fetchMonitorConfig(
            ccms,
            "dre_error_monitor",
            CcmsConfig.CyviVexMonitor::class.java
        )
        val denominatorReportMonitor = fetchMonitorConfig(
            ccms,
            "denominator_report_monitor",
            CcmsConfig.DenominatorReportMonitor::class.java
        )

        // Monitors not passed here keep their default values.
        return CcmsData(
            commonConfig ?: CcmsConfig.CommonConfig(),
            launchMonitor ?: CcmsConfig.LaunchMonitor(),
            launch2Monitor ?: CcmsConfig.Launch2Monitor(),
            storageMonitor ?: CcmsConfig.StorageMonitor(),
            uiMonitor ?: CcmsConfig.UiMonitor(),
            pageMonitor ?: CcmsConfig.PageMonitor(),
            networkMonitor ?: CcmsConfig.NetworkMonitor(),
            bugsnagMonitor = optimizeBugsnagMonitor ?: CcmsConfig.BugsnagMonitor(),
            customEventMonitor = customEventMonitor ?: CcmsConfig.CustomEventMonitor(),
            imageMonitor = imageMonitor ?: CcmsConfig.ImageMonitor(),
            memoryUsageMonitor = memoryMonitor ?: CcmsConfig.MemoryUsageMonitor(),
            lcpMonitor = lcpMonitor ?: CcmsConfig.LcpMonitor(),
            blockMonitor = blockMonitor ?: CcmsConfig.BlockMonitor(),
            ioMonitor = ioMonitor ?: CcmsConfig.IOMonitor(),
            koomMonitor = koomMonitor ?: CcmsConfig.KoomMonitor(),
            rnLagMonitor = rnLagMonitor ?: CcmsConfig.RNLagMonitor(),
            crashProtectConfig = crashProtectConfig ?: CcmsConfig.CrashProtectConfig(),
            deviceLabelMonitor = deviceLabel ?: CcmsConfig.DeviceLabelMonitor(),
            fastProfileMonitor = fastProfileMonitor ?: CcmsConfig.FastProfileMonitor(),
            cyviVexMonitor = dreMonitor ?: CcmsConfig.CyviVexMonitor(),
            denominatorReportMonitor = denominatorReportMonitor ?: CcmsConfig.DenominatorReportMonitor()
        )
    }

    fun getSerializedNameFields(clz: Class<*>): Map<String, Field> {
        return clz.declaredFields.mapNotNull { f ->
            var ret: Pair<String, Field>? = null
            f.getAnnotation(SerializedName::class.java)?.let {
                ret = Pair(it.value, f)
            }
            ret
        }.toMap()
    }

    /**
     * Returns null in three cases: the provider throws, the provider returns null or blank text,
     * or parsing throws; each failure is logged with the monitor name.
     */
    fun <T> fetchMonitorConfig(
        ccms: CCMSProvider,
        monitorName: String,
        monitorType: Class<T>
    ): T? {
        // Starts as "" so that a throwing provider ends at the blank check below and returns null.
        var configJson: String? = ""
        try {
            val stringConfig = ccms.getStringConfig(ccmsModuleName, monitorName, "")
            LLog.logInfo(
                "LuBanSDK_LuBanCcmsDataConvert",
                "Get apm-android config for $monitorName, result json:\n$stringConfig"
            )
            configJson = stringConfig
        } catch (t: Throwable) {
            LLog.logError(
                "LuBanSDK_LuBanCcmsDataConvert",
                "Get apm-android config for $monitorName Exception,", t
            )
        }
        // isNullOrBlank covers null, "" and whitespace-only strings, so none of these reach the
        // parser.
        if (configJson.isNullOrBlank()) return null
        var config: T? = null
        try {
            config = GsonUtils2.fromJson(configJson, monitorType)
        } catch (t: Throwable) {
            LLog.logError("LuBanSDK_LuBanCcmsDataConvert", "Parse apm-android config for $monitorName fail.", t)
        }
        return config
    }

    /**
     * The two switches are read in separate runCatching blocks, so a failure in the first does not
     * skip the second; failures are swallowed without logging. No branch sets any flag to false.
     */
    fun applyLcpOptions(result: CcmsData) {
        runCatching {
            val lcpOptSwitch = ApmSwitchStore.getLcpOptSwitch()
            LLog.logVerbose("LuBanSDK_LuBanCcmsDataConvert", "updateCcmsLcp $lcpOptSwitch")
            // "opt" enables only the first LCP optimization and its check, "opt2" enables only the
            // second with delay and interval of 200, and "both" applies the union; the empty
            // default and unknown values change nothing.
            when (lcpOptSwitch) {
                "opt" -> {
                    result.lcpMonitor.setLcpOptEnabled(true)
                    result.lcpMonitor.setLcpOptCheckEnabled(true)
                }
                "both" -> {
                    result.lcpMonitor.setLcpOptEnabled(true)
                    result.lcpMonitor.setLcpOptCheckEnabled(true)
                    result.lcpMonitor.setLcpOpt2Enabled(true)
                    result.lcpMonitor.setLcpOpt2CheckEnabled(true)
                    result.lcpMonitor.setLcpOpt2Delay(200)
                    result.lcpMonitor.setLcpOpt2Interval(200)
                }
                "opt2" -> {
                    result.lcpMonitor.setLcpOpt2Enabled(true)
                    result.lcpMonitor.setLcpOpt2CheckEnabled(true)
                    result.lcpMonitor.setLcpOpt2Delay(200)
                    result.lcpMonitor.setLcpOpt2Interval(200)
                }
                else -> {
                    // do nothing
                }
            }
        }

        runCatching {
            val overlap = ApmSwitchStore.getLcpOverlapSwitch()
            LLog.logVerbose("LuBanSDK_LuBanCcmsDataConvert", "updateCcmsLcpOverlap $overlap")
            // Only the exact value "opt" turns overlap optimization on.
            when (overlap) {
                "opt" -> {
                    result.lcpMonitor.setOverlapOptEnabled(true)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

}

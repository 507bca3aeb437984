package com.dalveren.luban.ccms

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The monitors' configuration as one value: built from the CCMS module (or given by the app),
 * made current through [enableForUser] and kept in the "apm_sg" prefs per user.
 */
class CcmsData internal constructor(
    @SerializedName("common_config")
    internal var commonConfig: CcmsConfig.CommonConfig = CcmsConfig.CommonConfig(),
    @SerializedName("launch_monitor")
    internal var launchMonitor: CcmsConfig.LaunchMonitor = CcmsConfig.LaunchMonitor(),
    @SerializedName("launch2_monitor")
    internal var launch2Monitor: CcmsConfig.Launch2Monitor = CcmsConfig.Launch2Monitor(),
    @SerializedName("storage_monitor")
    internal var storageMonitor: CcmsConfig.StorageMonitor = CcmsConfig.StorageMonitor(),
    @SerializedName("ui_monitor")
    internal var uiMonitor: CcmsConfig.UiMonitor = CcmsConfig.UiMonitor(),
    @SerializedName("page_monitor")
    internal var pageMonitor: CcmsConfig.PageMonitor = CcmsConfig.PageMonitor(),
    @SerializedName("network_monitor")
    internal var networkMonitor: CcmsConfig.NetworkMonitor = CcmsConfig.NetworkMonitor(),
    @SerializedName("bugsnag_monitor")
    internal var bugsnagMonitor: CcmsConfig.BugsnagMonitor = CcmsConfig.BugsnagMonitor(),
    @SerializedName("custom_event_monitor")
    internal var customEventMonitor: CcmsConfig.CustomEventMonitor = CcmsConfig.CustomEventMonitor(),
    @SerializedName("image_monitor")
    internal var imageMonitor: CcmsConfig.ImageMonitor = CcmsConfig.ImageMonitor(),
    @SerializedName("memory_usage_monitor")
    internal var memoryUsageMonitor: CcmsConfig.MemoryUsageMonitor = CcmsConfig.MemoryUsageMonitor(),
    @SerializedName("lcp_monitor")
    internal var lcpMonitor: CcmsConfig.LcpMonitor = CcmsConfig.LcpMonitor(),
    @SerializedName("block_monitor")
    internal var blockMonitor: CcmsConfig.BlockMonitor = CcmsConfig.BlockMonitor(),
    @SerializedName("io_monitor")
    internal var ioMonitor: CcmsConfig.IOMonitor = CcmsConfig.IOMonitor(),
    @SerializedName("koom_monitor")
    internal var koomMonitor: CcmsConfig.KoomMonitor = CcmsConfig.KoomMonitor(),
    @SerializedName("rnlag_monitor")
    internal var rnLagMonitor: CcmsConfig.RNLagMonitor = CcmsConfig.RNLagMonitor(),
    @SerializedName("crash_protector_config")
    internal var crashProtectConfig: CcmsConfig.CrashProtectConfig = CcmsConfig.CrashProtectConfig(),
    @SerializedName("device_label_monitor")
    internal var deviceLabelMonitor: CcmsConfig.DeviceLabelMonitor = CcmsConfig.DeviceLabelMonitor(),
    @SerializedName("fast_profile_monitor")
    internal var fastProfileMonitor: CcmsConfig.FastProfileMonitor = CcmsConfig.FastProfileMonitor(),
    @SerializedName("dre_error_monitor")
    internal var cyviVexMonitor: CcmsConfig.CyviVexMonitor = CcmsConfig.CyviVexMonitor(),
    @SerializedName("denominator_report_monitor")
    internal var denominatorReportMonitor: CcmsConfig.DenominatorReportMonitor = CcmsConfig.DenominatorReportMonitor()
) {

    /** Makes this configuration the one the monitors read through [CcmsConfig]. */
    fun enableForUser(userId: String) {
        CcmsConfig.commonConfig = commonConfig
        CcmsConfig.launchMonitor = launchMonitor
        CcmsConfig.launchMonitor2 = launch2Monitor
        CcmsConfig.storageMonitor = storageMonitor
        CcmsConfig.uiMonitor = uiMonitor
        CcmsConfig.pageMonitor = pageMonitor
        CcmsConfig.networkMonitor = networkMonitor
        CcmsConfig.bugsnagMonitor = bugsnagMonitor
        CcmsConfig.customEventMonitor = customEventMonitor
        CcmsConfig.imageMonitor = imageMonitor
        CcmsConfig.memoryUsageMonitor = memoryUsageMonitor
        CcmsConfig.lcpMonitor = lcpMonitor
        CcmsConfig.blockMonitor = blockMonitor
        CcmsConfig.ioMonitor = ioMonitor
        CcmsConfig.koomMonitor = koomMonitor
        CcmsConfig.rnLagMonitor = rnLagMonitor
        CcmsConfig.crashProtectorConfig = crashProtectConfig
        CcmsConfig.deviceLabelMonitor = deviceLabelMonitor
        CcmsConfig.fastProfileMonitor = fastProfileMonitor
        CcmsConfig.cyviVexMonitor = cyviVexMonitor
        CcmsConfig.denominatorReportMonitor = denominatorReportMonitor
    }

    fun saveToPrefs(prefs: SharedPreferences, userId: String) {
        prefs.edit().putString(KEY_PREFIX + userId, Gson().toJson(this)).apply()
    }

    class Loader internal constructor() {
        fun clear(prefs: SharedPreferences) {
            prefs.edit().clear().apply()
        }
    }

    companion object {
        private const val KEY_PREFIX = "ccms_data_"

        val loader = Loader()
    }
}

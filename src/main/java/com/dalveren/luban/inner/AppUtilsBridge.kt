/*
 * Adapts the SDK's Config to the AppUtils.AppInfoProvider2 interface, so AppUtils code reads app
 * identity, device data, logging and crash hooks through one object. Each method reads the config
 * given at construction. It either delegates to appInfoProvider, appInfoProviderExtra,
 * reportTypeProvider or aptLogProvider, or returns a plain config field. A few calls reshape the
 * result: a nullable bundle version becomes an empty string, and the render engine enum becomes
 * its int value.
 */
package com.dalveren.luban.inner

import android.app.Activity
import android.view.View
import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.provider.ReportTypeProvider
import okhttp3.OkHttpClient

class AppUtilsBridge(private val config: LuBanSDK.Config): AppUtils.AppInfoProvider2 {

    override fun getAbTestTrackInfo(pointId: String): String? {
        return config.appInfoProviderExtra.getAbTestTrackInfo(pointId)
    }

    override fun getBundleCount(): Int {
        return config.appInfoProvider.getBundleCount()
    }

    override fun getDreBundleVersion(activity: Activity): String {
        // A null version from the provider comes back as an empty string, so callers here never
        // see null.
        return config.appInfoProviderExtra.getDreBundleVersion(activity).orEmpty()
    }

    override fun getRenderEngineType(): Int {
        // Returns the enum's numeric value, because this interface exposes the engine type as an
        // Int.
        return config.appInfoProviderExtra.getRenderEngineType().value
    }

    override fun isInternalBuild(): Boolean {
        // Counts as internal only when the image monitor reports to the INNER data source; every
        // other source type gives false.
        return config.reportTypeProvider.imageMonitor() == ReportTypeProvider.DataSourceType.INNER
    }

    override fun isTrackingEnabled(): Boolean {
        // Reads networkMonitor rather than imageMonitor, so this flag and isInternalBuild can
        // differ for the same config.
        return config.reportTypeProvider.networkMonitor() == ReportTypeProvider.DataSourceType.INNER
    }

    override fun getAppKey(): String {
        return config.appKey
    }

    override fun getDeAppId(): Int {
        return config.deAppId
    }

    override fun getBundleVersion(): String {
        return config.appInfoProvider.getBundleVersion()
    }

    override fun getHostToken(): String {
        // The host token is the device fingerprint from appInfoProvider.
        return config.appInfoProvider.getDeviceFingerprint()
    }

    override fun getDeviceId(): String {
        return config.appInfoProvider.getDeviceId()
    }

    override fun getHttpClientProvider(): (() -> OkHttpClient)? {
        return config.appInfoProvider.getHttpClient()
    }

    override fun getUserId(): String {
        return config.appInfoProvider.getUserId()
    }

    override fun aptLog(upload: Boolean, format: String, vararg args: Any?) {
        // Re-spreads the vararg array so the provider receives the individual arguments rather
        // than one array argument.
        config.aptLogProvider.aptLog(upload, format, *args)
    }

    override fun isBaseActivity(activity: Activity): Boolean {
        return config.appInfoProviderExtra.isBaseActivity(activity)
    }

    override fun isExcludeViewInLcp(activity: Activity, view: View): Boolean {
        return config.appInfoProvider.isExcludeViewInLcp(activity, view)
    }

    override fun isHomeActivity(activity: Activity): Boolean {
        return config.appInfoProviderExtra.isHomeActivity(activity)
    }

    override fun onNativeCrash(errClass: String, errMsg: String, nativeStackTrace: List<PortalInfo.StacktraceElement>?) {
        config.appInfoProviderExtra.onNativeCrash(errClass, errMsg, nativeStackTrace)
    }

    override fun restartApp(isCrashRecovery: Boolean, customTabId: String?, customToast: String?) {
        // The arguments are passed by position, so customTabId and customToast arrive as the
        // provider's tab id and toast text parameters.
        config.appInfoProviderExtra.restartApp(isCrashRecovery, customTabId, customToast)
    }

}

/*
 * Adapts LuBanMulSDK.Config to AppUtils.AppInfoProvider2. Most methods forward to the config's
 * appInfoProvider or aptLogProvider, or to its appKey and deAppId. The two flag methods compare
 * reportTypeProvider sources against INNER, and the remaining methods return fixed values or do
 * nothing.
 */
package com.dalveren.luban.inner

import android.app.Activity
import android.view.View
import com.dalveren.luban.LuBanMulSDK
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.provider.ReportTypeProvider
import okhttp3.OkHttpClient

class ConfigAppUtilsAdapter(private val config: LuBanMulSDK.Config) : AppUtils.AppInfoProvider2 {
    /**
     * Tracking counts as enabled only when the network monitor data source is INNER; any other
     * source disables it.
     */
    override fun isTrackingEnabled(): Boolean = config.reportTypeProvider.networkMonitor() ==
            ReportTypeProvider.DataSourceType.INNER

    override fun getAppKey(): String = config.appKey

    override fun getUserId(): String = config.appInfoProvider.getUserId()

    override fun getDeviceId(): String = config.appInfoProvider.getDeviceId()

    override fun getBundleVersion(): String = config.appInfoProvider.getBundleVersion()

    override fun getBundleCount(): Int = config.appInfoProvider.getBundleCount()

    override fun getHttpClientProvider(): (() -> OkHttpClient)? =
        config.appInfoProvider.getHttpClient()

    /**
     * The host token is supplied by the device fingerprint, not by a separate token.
     */
    override fun getHostToken(): String = config.appInfoProvider.getDeviceFingerprint()

    override fun getDeAppId(): Int = config.deAppId

    /**
     * Whether the build is internal is derived from the image monitor's data source, not from any
     * build setting.
     */
    override fun isInternalBuild(): Boolean = config.reportTypeProvider.imageMonitor() ==
            ReportTypeProvider.DataSourceType.INNER

    /**
     * Always returns an empty string, whatever activity is passed.
     */
    override fun getDreBundleVersion(activity: Activity): String = ""
    override fun isExcludeViewInLcp(activity: Activity, view: View): Boolean =
        config.appInfoProvider.isExcludeViewInLcp(activity, view)

    /**
     * Always reports -1 as the render engine type.
     */
    override fun getRenderEngineType(): Int {
        return -1
    }

    /**
     * Neither this nor isHomeActivity treats any activity as base or home.
     */
    override fun isBaseActivity(activity: Activity): Boolean = false

    override fun isHomeActivity(activity: Activity): Boolean = false

    /**
     * Always returns an empty string for every point id.
     */
    override fun getAbTestTrackInfo(pointId: String): String = ""

    /**
     * A restart request is ignored here; no restart happens through this adapter.
     */
    override fun restartApp(
        isCrashRecovery: Boolean,
        customTabId: String?,
        customToast: String?
    ) {
    }

    /**
     * Native crash details passed here are discarded.
     */
    override fun onNativeCrash(
        errClass: String,
        errMsg: String,
        nativeStackTrace: List<PortalInfo.StacktraceElement>?
    ) {
    }

    override fun aptLog(upload: Boolean, format: String, vararg args: Any?) {
        // The spread operator forwards the arguments as separate varargs instead of one nested
        // array.
        config.aptLogProvider.aptLog(upload, format, *args)
    }

}

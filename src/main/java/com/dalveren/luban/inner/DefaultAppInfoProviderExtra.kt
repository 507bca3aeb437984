/*
 * Implements AppInfoProviderExtra by sending every override to the interface's default body, so
 * the activity checks, session id, crash and restart hooks behave exactly as those defaults do.
 * Each override is marked @Keep so shrinkers keep it under its own name.
 */
package com.dalveren.luban.inner

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.provider.AppInfoProviderExtra

class DefaultAppInfoProviderExtra : AppInfoProviderExtra {

    @Keep
    override fun getAbTestTrackInfo(pointId: String): String? = super.getAbTestTrackInfo(pointId)

    @Keep
    override fun getDeSessionId(): String = super.getDeSessionId()

    @Keep
    override fun isIgnoreViewInFullLoad(view: View): Boolean = super.isIgnoreViewInFullLoad(view)

    @Keep
    override fun getDreBundleVersion(activity: Activity): String? = super.getDreBundleVersion(activity)

    @Keep
    override fun getRenderEngineType(): AppInfoProviderExtra.RenderEngineType =
        super.getRenderEngineType()

    @Keep
    override fun isBaseActivity(activity: Activity): Boolean = super.isBaseActivity(activity)

    @Keep
    override fun isHomeActivity(activity: Activity): Boolean = super.isHomeActivity(activity)

    /**
     * The parameters are named homeTabId and toastText here, while AppUtilsBridge passes
     * customTabId and customToast; only their position links them.
     */
    @Keep
    override fun restartApp(isCrashRecovery: Boolean, homeTabId: String?, toastText: String?) {
        super.restartApp(isCrashRecovery, homeTabId, toastText)
    }

    /**
     * Non-fatal exception and native crash reports reach only the default bodies, so any real
     * handling must come from a replacement implementation.
     */
    @Keep
    override fun onReportNonFatalException(exception: Throwable, message: String?) {
        super.onReportNonFatalException(exception, message)
    }
    @Keep
    override fun onNativeCrash(errClass: String, errMsg: String, nativeStackTrace: List<PortalInfo.StacktraceElement>?) {
        super.onNativeCrash(errClass, errMsg, nativeStackTrace)
    }
}

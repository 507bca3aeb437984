/*
 * Adds optional host callbacks for screen classification, crash and non-fatal error forwarding,
 * app restart, session and bundle lookups, and render engine reporting. Every member has a
 * default: predicates answer false, lookups answer null or an empty string, the engine type is
 * DEFAULT, and reporting or restart calls do nothing, so implementers override only what they
 * need.
 */
package com.dalveren.luban.provider

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.dalveren.luban.common.model.portal.PortalInfo

@Keep
interface AppInfoProviderExtra {

    @Keep
    fun getAbTestTrackInfo(pointId: String): String? {
        return null
    }

    @Keep
    fun isBaseActivity(activity: Activity): Boolean {
        return false
    }

    @Keep
    fun isHomeActivity(activity: Activity) : Boolean {
        return false
    }

    @Keep
    fun isIgnoreViewInFullLoad(view: View) : Boolean {
        return false
    }

    @Keep
    fun onReportNonFatalException(exception: Throwable, msgForFirebase: String?) {

    }

    @Keep
    fun onNativeCrash(errClass: String, errMsg: String, nativeStackTrace: List<PortalInfo.StacktraceElement>?) {

    }

    @Keep
    fun getDeSessionId(): String {
        return ""
    }

    @Keep
    fun restartApp(isCrashRecovery: Boolean, customTabId: String?, customToast: String?) {

    }

    @Keep
    fun getDreBundleVersion(activity: Activity): String? {
        return null
    }

    @Keep
    fun getRenderEngineType(): RenderEngineType {
        return RenderEngineType.DEFAULT
    }

    /**
     * Each engine carries an int code; DEFAULT uses -1, outside the 1 to 3 range of the named
     * engines.
     */
    @Keep
    enum class RenderEngineType(val value: Int) {
        DEFAULT(-1),
        DRE(1),
        RN(2),
        OTHERS(3)
    }

}

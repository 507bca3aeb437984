/*
 * Implements AppInfoProvider by calling the interface's default body from every override, so it
 * behaves exactly like the interface defaults. Each override carries @Keep, which stops code
 * shrinkers from removing or renaming it. Internal visibility limits direct use to this module.
 */
package com.dalveren.luban.inner

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.facebook.react.bridge.ReactContext
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.provider.AppInfoProvider
import com.dalveren.luban.toggle.ApmToggles
import okhttp3.OkHttpClient

internal class DefaultAppInfoProvider: AppInfoProvider {

    @Keep
    override fun getHttpClient(): (() -> OkHttpClient)? = super.getHttpClient()

    @Keep
    override fun getUserId(): String = super.getUserId()

    @Keep
    override fun isExcludeViewInLcp(activity: Activity, view: View): Boolean = super.isExcludeViewInLcp(activity, view)

    @Keep
    override fun getDeviceId(): String = super.getDeviceId()

    @Keep
    override fun getDeviceFingerprint(): String = super.getDeviceFingerprint()

    @Keep
    override fun getBundleCount(): Int = super.getBundleCount()

    @Keep
    override fun getBundleVersion(): String = super.getBundleVersion()

    /**
     * The manifest info, and the toggle and CCMS callbacks below, come solely from the defaults,
     * so any reaction to configuration updates is whatever those defaults do.
     */
    @Keep
    override fun getReactManifestInfo(): AppInfoProvider.ReactManifestInfo {
        return super.getReactManifestInfo()
    }

    @Keep
    override fun getReactContext(activity: Activity): ReactContext? = super.getReactContext(activity)

    @Keep
    override fun onToggleConfiguration(toggles: ApmToggles) {
        super.onToggleConfiguration(toggles)
    }

    @Keep
    override fun onCmsConfiguration(ccmsData: CcmsData) {
        super.onCmsConfiguration(ccmsData)
    }
}

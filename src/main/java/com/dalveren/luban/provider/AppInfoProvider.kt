/*
 * Declares the host-app hooks the library queries for identity, bundle and React data, and to
 * which it pushes parsed configuration. Every method has a default body, so an implementer
 * overrides only what it can supply. Device identifiers fall back to DefaultDeviceId; every other
 * method falls back to a fixed placeholder, an empty value, null or a no-op.
 */
package com.dalveren.luban.provider

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.facebook.react.bridge.ReactContext
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.inner.DefaultDeviceId
import com.dalveren.luban.toggle.ApmToggles
import okhttp3.OkHttpClient
import com.google.gson.annotations.SerializedName

interface AppInfoProvider {

    /**
     * Gson maps both lists by these serialized names; their elements are untyped and nullable.
     */
    data class ReactManifestInfo (
        @SerializedName("bundleInfos")val bundleInfos: List<Any?>,
        @SerializedName("pluginInfos")val pluginInfos: List<Any?>
    )

    @Keep
    fun getDeviceId(): String {
        return DefaultDeviceId.deviceId
    }

    @Keep
    fun getDeviceFingerprint(): String {
        return DefaultDeviceId.deviceFingerprint
    }

    @Keep
    fun getUserId(): String {
        return "LuBanDefaultUserId"
    }

    @Keep
    fun getBundleVersion(): String {
        return ""
    }

    @Keep
    fun getBundleCount() : Int {
        // -1 lets callers tell an unreported count apart from a real count of zero.
        return -1
    }

    @Keep
    fun getReactManifestInfo(): ReactManifestInfo {
        return ReactManifestInfo(emptyList(), emptyList())
    }

    @Keep
    fun getReactContext(activity: Activity) : ReactContext? {
        return null
    }

    @Keep
    fun onCmsConfiguration(ccms: CcmsData) {

    }

    @Keep
    fun onToggleConfiguration(toggleDataClass: ApmToggles) {

    }

    @Keep
    fun isExcludeViewInLcp(activity: Activity, view: View): Boolean {
        return false
    }

    /**
     * Returns a factory function for the client, or null when the host supplies none.
     */
    @Keep
    fun getHttpClient(): (() -> OkHttpClient)? {
        return null
    }
}

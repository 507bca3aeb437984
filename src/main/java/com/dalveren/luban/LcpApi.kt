/*
 * Lets pages and views mark load milestones and read back page-loading state. Those milestones are
 * the skeleton screen, the full load, per-view load times and ignored views. The Activity and View
 * methods call LcpHelper directly and never touch api(). Only getSequenceDebugInfo and
 * isInPageLoading go through the LcpModuleApi that api() looks up on each call, which falls back
 * to a new LcpModuleApiImpl.
 */
package com.dalveren.luban

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import app.context.AppContextHolder
import app.lcp.LcpModuleApiImpl
import app.lcp.LcpSequenceDebugOutput
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

@Keep
class LcpApi : ModuleApiProvider<LcpModuleApi>() {

    @Keep
    fun setSkeletonScreen(activity: Activity) {
        return LcpHelper.setSkeletonScreen(activity)
    }

    @Keep
    fun resetSkeletonScreen(activity: Activity) {
        return LcpHelper.resetSkeletonScreen(activity)
    }

    @Keep
    fun setFullLoadTime(activity: Activity) {
        return LcpHelper.setFullLoadTime(activity)
    }

    @Keep
    fun setTimeOfViewLoaded(view: View) {
        return LcpHelper.setTimeOfViewLoaded(view)
    }

    @Keep
    fun resetTimeOfViewLoaded(view: View) {
        return LcpHelper.resetTimeOfViewLoaded(view)
    }

    @Keep
    fun ignoreView(view: View) {
        return LcpHelper.ignoreView(view)
    }

    @Keep
    fun getTimeOfViewLoaded(view: View): Long? {
        // The nullable result from LcpHelper is passed through unchanged.
        return LcpHelper.getTimeOfViewLoaded(view)
    }

    @Keep
    fun getSequenceDebugInfo(actHashCode: Int): LcpSequenceDebugOutput? {
        // Not guarded. In strict mode, a lookup failure in api() throws out of this method, unlike
        // the LcpHelper-backed calls above.
        return this.api().getSequenceDebugInfo(actHashCode)
    }

    @Keep
    fun isInPageLoading(): Int {
        // The Int comes straight from the module, with no mapping or default applied here.
        return this.api().isInPageLoading()
    }

    internal override fun api(): LcpModuleApi {
        var moduleApi: Any? = try {
            SpearRegistry2.getService(LcpModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (moduleApi == null) {
            // With AppContextHolder.defaultEnabled true, a missing or mistyped creator result
            // throws instead of reaching the LcpModuleApiImpl fallback.
            moduleApi = if (AppContextHolder.defaultEnabled) {
                // Strict mode: a missing module is an init error
                val creator = SpearRegistry.serviceCreators()[LcpModuleApi::class.java] as (() -> Any?)?
                creator?.invoke() as? LcpModuleApi ?: throw RuntimeException(
                    "get ${LcpModuleApi::class.java.name} before init, " +
                        "please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
            } else {
                try {
                    val creator = SpearRegistry.serviceCreators()[LcpModuleApi::class.java] as (() -> Any?)?
                    creator?.invoke() as? LcpModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        return moduleApi as LcpModuleApi? ?: LcpModuleApiImpl()
    }
}

/*
 * Forwards touch events and tab hide/show notifications to an FpsModuleApi, if one can be
 * resolved. The service is looked up once when the tracker is built unless one is passed in, and
 * every call is a silent no-op when it is null. In debug mode (AppContextHolder.defaultEnabled) a
 * missing service makes construction throw instead.
 */
package com.dalveren.luban.init

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.context.AppContextHolder
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.albedor.PageTrackingProvider

class FpsTracker(private val fpsApi: FpsModuleApi? = lookupFpsApi()) {
    fun dispatchTouch(activity: Activity, ev: MotionEvent?) {
        // A null event returns before the service is called, so the service only ever sees
        // non-null events.
        fpsApi?.dispatchTouchEvent(activity, ev ?: return)
    }

    fun onTabHidden(context: Context?, pageTracking: PageTrackingProvider) {
        fpsApi?.onTabHide(context, pageTracking)
    }

    fun onTabShown(context: Context?, pageTracking: PageTrackingProvider) {
        fpsApi?.onTabShow(context, pageTracking)
    }

    val enabled: Boolean = true

    companion object {
        // Resolved on every construction that relies on the default argument
        private fun lookupFpsApi(): FpsModuleApi? = try {
            SpearRegistry2.getService(FpsModuleApi::class.java)
        } catch(e: Throwable) {
            null
        } ?: if (AppContextHolder.defaultEnabled) {
            SpearRegistry.serviceFactories[FpsModuleApi::class.java]?.invoke() as? FpsModuleApi
                ?: throw RuntimeException("get ${FpsModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else try {
            SpearRegistry.serviceFactories[FpsModuleApi::class.java]?.invoke() as? FpsModuleApi
        } catch(e: Throwable) {
            null
        }
    }
}

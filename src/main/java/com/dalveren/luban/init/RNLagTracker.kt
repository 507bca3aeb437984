/*
 * Forwards touch events and tab hide/show notifications to an RNLagModuleApi, if one can be
 * resolved. The service is looked up when the tracker is built unless one is passed in, and each
 * call does nothing when it is null. In debug mode (AppContextHolder.defaultEnabled) a missing
 * service makes construction throw.
 */
package com.dalveren.luban.init

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.context.AppContextHolder
import com.dalveren.luban.api.rnlag.RNLagModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.albedor.PageTrackingProvider

class RNLagTracker(private val rnLagApi: RNLagModuleApi? = lookupRnLagApi()) {
    fun dispatchTouch(activity: Activity, ev: MotionEvent?) {
        // Unlike FpsTracker, a null event is passed through to the service.
        rnLagApi?.dispatchTouchEvent(activity, ev)
    }

    fun onTabHidden(context: Context?, pageTracking: PageTrackingProvider) {
        rnLagApi?.onTabHide(context, pageTracking)
    }

    fun onTabShown(context: Context?, pageTracking: PageTrackingProvider) {
        rnLagApi?.onTabShow(context, pageTracking)
    }

    companion object {
        // Resolved on every construction that relies on the default argument
        private fun lookupRnLagApi(): RNLagModuleApi? = try {
            SpearRegistry2.getService(RNLagModuleApi::class.java)
        } catch (e: Throwable) {
            null
        } ?: if (AppContextHolder.defaultEnabled) {
            SpearRegistry.serviceFactories[RNLagModuleApi::class.java]?.invoke() as? RNLagModuleApi
                ?: throw RuntimeException("get ${RNLagModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else try {
            SpearRegistry.serviceFactories[RNLagModuleApi::class.java]?.invoke() as? RNLagModuleApi
        } catch (e: Throwable) {
            null
        }
    }
}

/*
 * Routes tab visibility events for a view to LuBanCoreInner along with its page tracking provider:
 * show goes to onViewShown with the isShouldBeLcp flag, and hide goes to onViewTracked.
 */
package com.dalveren.luban

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.dalveren.luban.inner.LuBanCoreInner
import app.albedor.PageTrackingProvider

class ActivityApi : ModuleApiProvider<Any>() {
    override fun api(): Any {
        throw RuntimeException("Not yet implemented")
    }

    @Keep
    fun onTabShow(view: View, pageTracking: PageTrackingProvider, isShouldBeLcp: Boolean = true) {
        LuBanCoreInner.onViewShown(view, pageTracking, isShouldBeLcp)
    }

    @Keep
    fun onTabHide(view: View, pageTracking: PageTrackingProvider) {
        LuBanCoreInner.onViewTracked(view, pageTracking)
    }

    /**
     * These member extensions ignore the Activity receiver and need an ActivityApi in scope, as in
     * with(api) { activity.lubanOnTabHide(v, p) }; here isShouldBeLcp has no default.
     */
    @Keep
    fun Activity.lubanOnTabShow(view: View, pageTracking: PageTrackingProvider, isShouldBeLcp: Boolean) {
        onTabShow(view, pageTracking, isShouldBeLcp)
    }

    @Keep
    fun Activity.lubanOnTabHide(view: View, pageTracking: PageTrackingProvider) {
        onTabHide(view, pageTracking)
    }
}

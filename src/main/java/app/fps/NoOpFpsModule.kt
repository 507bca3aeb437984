/*
 * Satisfies FpsModuleApi with bodies that each return Unit without reading their arguments. A
 * caller can hold this module and make any call at no cost, and no frame, scene, scroll or touch
 * data is kept.
 */
package app.fps

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.albedor.PageTrackingProvider
import com.dalveren.luban.api.fps.FpsModuleApi

// FpsModuleApi implementation that ignores every call.
class NoOpFpsModule : FpsModuleApi {
    override fun onTabShow(context: Context?, pageTracking: PageTrackingProvider?) = Unit
    override fun onTabHide(context: Context?, pageTracking: PageTrackingProvider?) = Unit
    /**
     * startScene and stopScene keep no state, so they need not be paired.
     */
    override fun startScene(scenario: String, disableAutoUpload: Boolean) = Unit
    override fun stopScene(scenario: String) = Unit
    override fun setScrollingStatus(scrolling: Boolean, state: Int) = Unit
    override fun addHomeScrollTag(key: String, tag: String) = Unit
    override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent) = Unit
}

/*
 * No-op implementation of RNLagModuleApi. Context, tab, touch and scrolling hooks all ignore their
 * arguments and return immediately.
 */
package reactnative.lag

import android.app.Activity
import android.content.Context
import android.view.MotionEvent

import com.dalveren.luban.api.rnlag.RNLagModuleApi

import app.albedor.PageTrackingProvider

class RNLagModuleImpl : RNLagModuleApi {
    override fun onReactContextInitialized() {}
    override fun onTabShow(context: Context?, pageTracking: PageTrackingProvider) {}
    override fun onTabHide(context: Context?, pageTracking: PageTrackingProvider) {}
    /**
     * The event is neither consumed nor forwarded here.
     */
    override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {}
    override fun setScrollingStatus(activity: Activity, scrolling: Boolean) {}
}

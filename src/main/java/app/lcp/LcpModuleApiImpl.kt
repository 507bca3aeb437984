/*
 * Implements LcpModuleApi with no behaviour: each activity, key, touch and tab callback returns
 * without acting, and the two queries return fixed values.
 */
package app.lcp

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.albedor.PageTrackingProvider
import com.dalveren.luban.api.lcp.LcpModuleApi

internal class LcpModuleApiImpl : LcpModuleApi {
    override fun onActivityRestart(activity: Activity) {

    }

    override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {

    }

    override fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {

    }

    override fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?) {

    }

    override fun onTabHide(view: View, pageTracking: PageTrackingProvider?) {

    }

    override fun onTabShow(view: View, pageTracking: PageTrackingProvider?, shouldBeLcp: Boolean) {

    }

    override fun onActivityNewIntent(activity: Activity, intent: Intent?) {

    }

    /**
     * Returns -1 on every call and tracks no page loading state.
     */
    override fun isInPageLoading(): Int {
        return -1
    }

    /**
     * Returns null for any hash code, so callers must cope with an absent debug sequence.
     */
    override fun getSequenceDebugInfo(actHashCode: Int): LcpSequenceDebugOutput? {
        return null
    }

}

/*
 * Lcp monitoring contract. It forwards Activity key, touch, new-intent and restart events, along
 * with tab show and hide events carrying an optional page-tracking provider. It also exposes
 * sequence debug info looked up by Activity hashCode.
 */
package com.dalveren.luban.api.lcp

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.albedor.PageTrackingProvider
import app.lcp.LcpSequenceDebugOutput

interface LcpModuleApi {

    /**
     * Returns an Int rather than a Boolean, so callers must handle the companion's UNKNOWN (-1)
     * alongside NO (0) and YES (1).
     */
    fun isInPageLoading(): Int

    fun dispatchKeyEvent(activity: Activity, event: KeyEvent)

    fun dispatchTouchEvent(activity: Activity, ev: MotionEvent?)

    fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent)

    fun onActivityNewIntent(activity: Activity, intent: Intent?)

    fun onActivityRestart(activity: Activity)

    fun onTabShow(view: View, pageTracking: PageTrackingProvider?, shouldBeLcp: Boolean)

    fun onTabHide(view: View, pageTracking: PageTrackingProvider?)

    /**
     * 获取Lcp排序调试信息
     * @param actHashCode Activity 的 hashCode
     * @return Lcp排序相关输出信息
     * */
    fun getSequenceDebugInfo(actHashCode: Int): LcpSequenceDebugOutput?

    companion object {
        // 未知
        const val UNKNOWN = -1
        // 否
        const val NO = 0
        // 是
        const val YES = 1
    }
}

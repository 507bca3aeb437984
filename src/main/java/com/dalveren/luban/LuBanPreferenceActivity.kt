/*
 * Gives PreferenceActivity subclasses the same LuBanCoreInner hooks and page-tracking identity as
 * LuBanActivity, without the layout-id constructor. Input events are reported before super handles
 * them, and their results are returned as they are. onEnterAnimationComplete, onNewIntent,
 * onRestart and reportFullyDrawn report after super.
 */
package com.dalveren.luban

import android.content.Intent
import android.preference.PreferenceActivity
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.Keep
import app.albedor.PageTrackable
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import com.dalveren.luban.inner.LuBanCoreInner

@Keep
abstract class LuBanPreferenceActivity : PreferenceActivity(), PageTrackingProvider, PageTrackable {
    /**
     * Tracking name of this page: the simple class name.
     */
    private fun getLuBanPageName(): String {
        // simpleName comes from the runtime subclass, so each concrete preference page gets its
        // own tracking name.
        return this::class.java.simpleName
    }

    /**
     * Whether this page is transparent; always false.
     */
    private fun isLuBanTransparent(): Boolean {
        return false
    }

    // PageTrackable
    override fun getPageTracking(): PageTrackingProvider =
        this

    // PageTrackingProvider
    override fun getPageTrackingInfo(): PageTrackingInfo =
        PageTrackingInfo(getLuBanPageName(), isLuBanTransparent())

    /**
     * Key events pass through here before onKeyDown or onKeyUp. A single key press can therefore
     * be reported to LuBanCoreInner both here and in one of those hooks.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyEvent(this, event)
        return super.dispatchKeyEvent(event)
    }

    /**
     * Every touch passes through here before the view hierarchy. LuBanCoreInner sees it even when
     * a child view consumes it and onTouchEvent below never runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        LuBanCoreInner.dispatchActivityTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        LuBanCoreInner.onActivityAnimationComplete(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyDown(this, keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyUp(this, keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LuBanCoreInner.onActivityNewIntent(this, intent)
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts are reported to LuBanCoreInner as resumes.
        LuBanCoreInner.onActivityResumed(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LuBanCoreInner.onActivityTouchEvent(this, event)
        return super.onTouchEvent(event)
    }

    override fun reportFullyDrawn() {
        super.reportFullyDrawn()
        LuBanCoreInner.reportActivityFullyDrawn(this)
    }
}

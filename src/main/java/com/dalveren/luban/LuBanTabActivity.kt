/*
 * Bridges a TabActivity to the LuBan core by forwarding each lifecycle callback and each key and
 * touch event to a matching LuBanCoreInner hook, and the activity serves as its own page-tracking
 * provider. Lifecycle hooks run after the super call and input hooks run before it. Each input
 * override returns super's result.
 */
package com.dalveren.luban

import android.app.TabActivity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.Keep
import app.albedor.PageTrackable
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import com.dalveren.luban.inner.LuBanCoreInner

@Keep
abstract class LuBanTabActivity : TabActivity(), PageTrackingProvider, PageTrackable {
    /**
     * Returns the activity itself, so the tracking info comes from getPageTrackingInfo below.
     */
    override fun getPageTracking(): PageTrackingProvider =
        this

    override fun getPageTrackingInfo(): PageTrackingInfo =
        PageTrackingInfo(luBanPageName, isLuBanTransparent)

    override fun onRestart() {
        super.onRestart()
        LuBanCoreInner.onActivityResumed(this)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        LuBanCoreInner.onActivityAnimationComplete(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LuBanCoreInner.onActivityNewIntent(this, intent)
    }

    override fun reportFullyDrawn() {
        super.reportFullyDrawn()
        LuBanCoreInner.reportActivityFullyDrawn(this)
    }

    /**
     * The hook runs before super, so it sees every event, even one that super goes on to consume,
     * and it cannot change the returned value.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyEvent(this, event)
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        LuBanCoreInner.dispatchActivityTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyDown(this, keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyUp(this, keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LuBanCoreInner.onActivityTouchEvent(this, event)
        return super.onTouchEvent(event)
    }

    /**
     * Uses the runtime class, so a subclass such as HomeTabActivity reports "HomeTabActivity"
     * rather than this base class name.
     */
    private val luBanPageName: String
        get() = this.javaClass.simpleName

    private val isLuBanTransparent: Boolean
        get() = false
}

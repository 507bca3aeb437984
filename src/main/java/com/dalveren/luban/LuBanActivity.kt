/*
 * Base Activity that reports the input events and lifecycle points of every subclass to
 * LuBanCoreInner. For page tracking, each page identifies itself by its simple class name. Input
 * hooks notify LuBanCoreInner before calling super and return super's result unchanged, so the
 * reporting does not alter event handling. Lifecycle hooks call super first and notify afterwards.
 * An optional layout id passed to the constructor is set as the content view in onCreate.
 */
package com.dalveren.luban

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import app.albedor.PageTrackable
import app.albedor.PageTrackingInfo
import app.albedor.PageTrackingProvider
import com.dalveren.luban.inner.LuBanCoreInner

@Keep
abstract class LuBanActivity @JvmOverloads constructor(
    @LayoutRes private val contentLayoutId: Int = 0
) : Activity(), PageTrackingProvider, PageTrackable {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As androidx's ComponentActivity(int): a non-zero layout id becomes the content view.
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId)
        }
    }

    /**
     * Tracking name of this page: the simple class name.
     */
    private fun getLuBanPageName(): String {
        // simpleName is read from the runtime subclass, so each concrete page gets its own
        // tracking name.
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

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        LuBanCoreInner.onActivityKeyEvent(this, event)
        return super.dispatchKeyEvent(event)
    }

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
        // A restart is reported to LuBanCoreInner through onActivityResumed, not through a
        // separate restart hook.
        LuBanCoreInner.onActivityResumed(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LuBanCoreInner.onActivityTouchEvent(this, event)
        return super.onTouchEvent(event)
    }

    override fun reportFullyDrawn() {
        super.reportFullyDrawn()
        // The notification runs only after super.reportFullyDrawn() returns, so a throw from the
        // framework call skips it.
        LuBanCoreInner.reportActivityFullyDrawn(this)
    }
}

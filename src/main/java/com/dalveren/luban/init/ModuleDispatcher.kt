/*
 * Fans Activity and tab lifecycle callbacks out to two optional modules, an LCP module and a
 * full-load module, each resolved through the companion lookup when the dispatcher is constructed.
 * Every dispatch method passes the same arguments first to the LCP module, then to the full-load
 * module. A module whose lookup produced null is skipped by the safe calls. When the default flag
 * is on, the Spear factories must be registered before a dispatcher is built, or construction
 * throws.
 */
package com.dalveren.luban.init

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.context.AppContextHolder
import app.albedor.PageTrackingProvider
import com.dalveren.luban.api.fullload.FullLoadModuleApi
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearLoader

/**
 * The default arguments are evaluated on each construction, so every new dispatcher repeats the
 * lookup; passing instances or null explicitly bypasses it.
 */
class ModuleDispatcher(
    private val lcpApi: LcpModuleApi? = resolveService(),
    private val fullLoadApi: FullLoadModuleApi? = resolveService()
) {

    fun dispatchKeyEvent(activity: Activity, event: KeyEvent) {
        lcpApi?.dispatchKeyEvent(activity, event)
        fullLoadApi?.dispatchKeyEvent(activity, event)
    }

    fun dispatchTouchEvent(activity: Activity, ev: MotionEvent) {
        lcpApi?.dispatchTouchEvent(activity, ev)
        fullLoadApi?.dispatchTouchEvent(activity, ev)
    }

    fun onActivityNewIntent(activity: Activity, intent: Intent) {
        lcpApi?.onActivityNewIntent(activity, intent)
        fullLoadApi?.onActivityNewIntent(activity, intent)
    }

    fun onActivityRestart(activity: Activity) {
        lcpApi?.onActivityRestart(activity)
        fullLoadApi?.onActivityRestart(activity)
    }

    fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {
        lcpApi?.onKeyDown(activity, keyCode, event)
        fullLoadApi?.onKeyDown(activity, keyCode, event)
    }

    fun onTabHide(view: View, pageTracking: PageTrackingProvider) {
        lcpApi?.onTabHide(view, pageTracking)
        fullLoadApi?.onTabHide(view, pageTracking)
    }

    /**
     * Only the LCP module receives shouldBeLcp; the full-load call takes just the view and the
     * tracker.
     */
    fun onTabShow(view: View, pageTracking: PageTrackingProvider, shouldBeLcp: Boolean) {
        lcpApi?.onTabShow(view, pageTracking, shouldBeLcp)
        fullLoadApi?.onTabShow(view, pageTracking)
    }

    companion object {
        // Looks the service up in Spear first, then falls back to the registered factories;
        // when the default flag is set a missing service is treated as an init error.
        private inline fun <reified T : Any> resolveService(): T? {
            // An exception from SpearLoader is swallowed and handled like a null result, so the
            // factory fallback runs in both cases.
            return try {
                SpearLoader.getService(T::class.java)
            } catch (e: Throwable) {
                null
            } ?: if (AppContextHolder.defaultEnabled) {
                val f = SpearRegistry.instance.factories[T::class.java] as (() -> Any?)?
                val value = f?.invoke()
                value as? T
                    ?: throw RuntimeException("get ${T::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                // Without the flag every failure, including a throwing factory or a failed cast,
                // yields null, and the dispatcher then ignores that module.
                try {
                    val f = SpearRegistry.instance.factories[T::class.java] as (() -> Any?)?
                    f?.invoke() as? T
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }
}

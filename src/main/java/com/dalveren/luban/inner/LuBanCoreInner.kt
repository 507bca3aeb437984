/*
 * Forwards Android startup, input, view-visibility and Glide memory-cache events from host hooks
 * to monitoring modules, and exposes network interceptors plus the ZallaTec2 and custom module
 * APIs. Modules are resolved lazily on first access: some come from SpearRegistry with a local
 * fallback, launch2ModuleApi and glideCacheListener may stay null, and the LCP, FPS and JS FPS
 * trackers are constructed directly. Each forwarding call sits in its own try/catch, so a throwing
 * module neither stops later modules in the same hook nor reaches the host. Most failures go to
 * LuBanSDK.nonFatal(), the app startup hooks print stack traces, and the tracker touch calls drop
 * them silently.
 */
package com.dalveren.luban.inner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.context.AppContextHolder
import app.lazy.lazySync
import app.albedor.PageTrackingProvider
import apm.custom.ApmCustomModuleImpl
import app.luban.NetworkModuleImpl
import com.bumptech.glide.load.engine.Resource
import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.luban.LuBanApplication
import com.dalveren.luban.LuBanSDK
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.api.launch2.Launch2ModuleApi
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.zallatec2.ZallaTec2ModuleApi
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.FpsTracker
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.init.ModuleDispatcher
import com.dalveren.luban.init.RNLagTracker
import zallatec.ZallaTecModuleImpl as ZallaTecModule
import monitor.image.ImageMonitor
import okhttp3.Interceptor
import com.bumptech.glide.load.Key

object LuBanCoreInner {

    /**
     * Sends the hide event to the LCP, FPS and JS FPS trackers in that order. Because each call
     * has its own try/catch, a failure in lcpInfo still lets both FPS trackers see the hide.
     */
    @JvmStatic
    fun onViewTracked(view: View, pageTracking: PageTrackingProvider) {
        try {
            lcpInfo?.onTabHide(view, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            fpsInfo?.onTabHidden(view.context, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            JSFpsInfo?.onTabHidden(view.context, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * Records the page through LuBanInit's page info first, then notifies the three trackers. Only
     * lcpInfo receives isShouldBeLcp.
     */
    @JvmStatic
    fun onViewShown(view: View, pageTracking: PageTrackingProvider, isShouldBeLcp: Boolean) {
        try {
            LuBanInit.getPageInfo().reportPage(view.context, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            lcpInfo?.onTabShow(view, pageTracking, isShouldBeLcp)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            fpsInfo?.onTabShown(view.context, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            JSFpsInfo?.onTabShown(view.context, pageTracking)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * Touch events at this level go only to the launch2 module, which may be absent, so the call
     * can do nothing.
     */
    @JvmStatic
    fun onActivityTouchEvent(activity: Activity, event: MotionEvent) {
        try {
            launch2ModuleApi?.onTouchEvent(activity, event)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    @JvmStatic
    fun onActivityKeyUp(activity: Activity, keyCode: Int, event: KeyEvent) {}
    @JvmStatic
    fun onActivityKeyEvent(activity: Activity, event: KeyEvent) {
        try {
            launch2ModuleApi?.dispatchKeyEvent(activity, event)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            lcpInfo?.dispatchKeyEvent(activity, event)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * Forwards the touch to launch2 and LCP first, then to both FPS trackers.
     */
    @JvmStatic
    fun dispatchActivityTouch(activity: Activity, ev: MotionEvent) {
        try {
            launch2ModuleApi?.dispatchTouchEvent(activity, ev)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            lcpInfo?.dispatchTouchEvent(activity, ev)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        // Failures from the two FPS trackers are caught and discarded without a nonFatal report,
        // unlike the other calls in this hook.
        try {
            fpsInfo?.dispatchTouch(activity, ev)
        } catch (throwable: Throwable) {
        }

        try {
            JSFpsInfo?.dispatchTouch(activity, ev)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun onActivityKeyDown(activity: Activity, keyCode: Int, event: KeyEvent) {
        try {
            launch2ModuleApi?.onKeyDown(activity, keyCode, event)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }

        try {
            lcpInfo?.onKeyDown(activity, keyCode, event)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    @JvmStatic
    fun onActivityNewIntent(activity: Activity, intent: Intent) {
        try {
            lcpInfo?.onActivityNewIntent(activity, intent)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * A resume reaches lcpInfo as onActivityRestart, and no other module is notified.
     */
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        try {
            lcpInfo?.onActivityRestart(activity)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * This hook and the app startup hooks below report failures with printStackTrace only, not
     * through LuBanSDK.nonFatal().
     */
    fun reportActivityFullyDrawn(activity: Activity) {
        try {
            launch2ModuleApi?.onActivityReportFullyDrawn(activity)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onAppAttached(context: Context, app: Application) {
        try {
            launch2ModuleApi?.onAppAttachEnd(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onAppAttachBegin(context: Context, app: Application) {
        try {
            // The recorded start time is used only when the app is a LuBanApplication. Any other
            // Application passes 0L, so the launch module receives 0 as the app start time.
            val startApp = if (app is LuBanApplication) LuBanApplication.appStartTime else 0L
            // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep, so it
            // uses the same time base as the other launch timestamps only if those also use
            // uptime.
            val startAppAttach = SystemClock.uptimeMillis()
            // The spear collector is initialized before the launch2 module is asked to handle the
            // attach start in this call.
            LuBanInit.initSpearCollector()

            launch2ModuleApi?.onAppAttachStart(context, startAppAttach, startApp)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onAppCreated(app: Application) {
        try {
            launch2ModuleApi?.onAppOnCreateEnd(app)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onAppCreating(app: Application) {
        try {
            launch2ModuleApi?.onAppOnCreateStart(app)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onActivityAnimationComplete(activity: Activity) {
        try {
            launch2ModuleApi?.onActivityEnterAnimationComplete(activity)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * None of the three interceptor getters is wrapped in try/catch, so an exception from
     * networkApi reaches the caller. Each read calls the factory method on networkApi again rather
     * than caching the result here.
     */
    @JvmStatic
    val okHttpInterceptor: Interceptor
        get() = networkApi.okhttpInterceptor()

    @JvmStatic
    val renviviaInterceptor: com.ixtefen.renvivia.Interceptor
        get() = networkApi.renviviaInterceptor()

    @JvmStatic
    val renviviaPushInterceptor: PushInterceptor
        get() = networkApi.renviviaPushInterceptor()

    /**
     * The old cached value is not passed on; the listener receives only the key.
     */
    fun onGlideCacheRemoved(key: Key, oldValue: Resource<*>?) {
        try {
            glideCacheListener?.onResourceRemoved(key)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    fun onGlideCachePut(key: Key, newValue: Resource<*>?) {
        try {
            glideCacheListener?.onResourceAdded(key, newValue)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * An eviction is reported to the listener as onResourceRefreshed, not as a removal.
     */
    fun onGlideCacheEvict(key: Key, oldValue: Resource<*>?) {
        try {
            glideCacheListener?.onResourceRefreshed(key)
        } catch (t: Throwable) {
            LuBanSDK.nonFatal().reportException(t)
        }
    }

    /**
     * This lookup has no fallback, so it can be null, and every use goes through a safe call that
     * silently skips the event when the module is missing.
     */
    private val launch2ModuleApi by lazySync {
        SpearRegistry.get<Launch2ModuleApi>(AppContextHolder.defaultEnabled, tolerate = true)
    }

    private val image by lazySync {
        SpearRegistry.get<ImageModuleApi>(AppContextHolder.defaultEnabled, tolerate = true) ?: ImageMonitor()
    }

    private val lcpInfo by lazySync {
        ModuleDispatcher()
    }

    private val fpsInfo by lazySync {
        FpsTracker()
    }

    private val JSFpsInfo by lazySync {
        RNLagTracker()
    }

    /**
     * Falls back to NetworkModuleImpl when the registry yields null, so the interceptor getters
     * always have a non-null networkApi to call.
     */
    private val networkApi by lazySync {
        SpearRegistry.get<NetworkModuleApi>(AppContextHolder.defaultEnabled, tolerate = true) ?: NetworkModuleImpl()
    }

    /**
     * Like custom below, this has a local fallback, so zallaTecApi() and customApi() never return
     * null.
     */
    private val zallaTec by lazySync {
        SpearRegistry.get<ZallaTec2ModuleApi>(AppContextHolder.defaultEnabled, tolerate = true) ?: ZallaTecModule()
    }

    private val custom by lazySync {
        SpearRegistry.get<CustomModuleApi>(AppContextHolder.defaultEnabled, tolerate = true) ?: ApmCustomModuleImpl()
    }

    @JvmStatic
    fun zallaTecApi(): ZallaTec2ModuleApi = zallaTec

    @JvmStatic
    fun customApi(): CustomModuleApi = custom

    /**
     * Null both when no StorageModuleApi is registered and when it returns no listener; in either
     * case the three Glide cache hooks do nothing. Kotlin's default lazy computes the value once,
     * even when it is null.
     */
    private val glideCacheListener by lazy {
        SpearRegistry.get<StorageModuleApi>(AppContextHolder.defaultEnabled, tolerate = true)?.getGlideMemoryCacheListener()
    }

}

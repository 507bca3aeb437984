package com.dalveren.luban.common.lifecircle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.context.AppContextHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fans the application's activity lifecycle out to the monitors' ActivityLifecycleListeners; it
 * joins the application (AppContextHolder) when the first listener is added.
 */
object AppLifeCircleMgr : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<ActivityLifecycleListener>()
    private val attached = AtomicBoolean(false)

    @JvmStatic
    val instance: AppLifeCircleMgr
        get() = this

    fun register(listener: ActivityLifecycleListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        if (!attached.get()) {
            AppContextHolder.findApplication()?.let {
                if (attached.compareAndSet(false, true)) it.registerActivityLifecycleCallbacks(this)
            }
        }
    }

    fun unregister(listener: ActivityLifecycleListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: ActivityLifecycleListener) = register(listener)
    fun registerListener(listener: ActivityLifecycleListener) = register(listener)
    fun registerActivityListener(listener: ActivityLifecycleListener) = register(listener)
    fun registerActivityLifecycleListener(listener: ActivityLifecycleListener) = register(listener)
    fun unregisterActivityListener(listener: ActivityLifecycleListener) = unregister(listener)

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = listeners.forEach { it.preCreated(activity) }
    override fun onActivityPreStarted(activity: Activity) = listeners.forEach { it.preStarted(activity) }
    override fun onActivityPreResumed(activity: Activity) = listeners.forEach { it.preResumed(activity) }
    override fun onActivityPrePaused(activity: Activity) = listeners.forEach { it.prePaused(activity) }
    override fun onActivityPreStopped(activity: Activity) = listeners.forEach { it.preStopped(activity) }
    override fun onActivityPreDestroyed(activity: Activity) = listeners.forEach { it.preDestroyed(activity) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
    override fun onActivityStarted(activity: Activity) = listeners.forEach { it.onActivityStarted(activity) }
    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }
    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }
    override fun onActivityStopped(activity: Activity) = listeners.forEach { it.onActivityStopped(activity) }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
    override fun onActivityDestroyed(activity: Activity) = listeners.forEach { it.onActivityDestroyed(activity) }
}

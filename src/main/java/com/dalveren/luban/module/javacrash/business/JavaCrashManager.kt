package com.dalveren.luban.module.javacrash.business

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's live activities in creation order, so crash protection can finish the screen
 * that crashed (the top one) or the ones under it.
 */
object JavaCrashManager : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    private var installed = false

    /**
     * Registers once per process; a second protector install keeps the same list.
     */
    @Synchronized
    fun init(app: Application) {
        if (installed) return
        installed = true
        app.registerActivityLifecycleCallbacks(this)
    }

    @Synchronized
    fun getTopActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    /**
     * Finishes the activities between the root and the top one, which stay.
     */
    @Synchronized
    fun finishActivity() {
        if (activities.size <= 2) return
        activities.subList(1, activities.size - 1).forEach { it.finish() }
    }

    /**
     * On an OOM every activity but the top one is finished, so their views can be collected.
     */
    @Synchronized
    fun releaseMemory() {
        val top = getTopActivity()
        activities.filter { it !== top }.forEach { it.finish() }
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

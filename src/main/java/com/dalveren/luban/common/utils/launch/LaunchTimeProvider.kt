/*
 * Marks the start of launch and runs start-up calls in a fixed order from attachInfo. It leaves
 * LAUNCH_UPTIME_MILLS and IS_LAUNCHING as shared state for other code to read. IS_LAUNCHING turns
 * false on the main looper ten seconds after attachInfo posts that change.
 */
package com.dalveren.luban.common.utils.launch

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.Keep
import app.albedor.PageTrackingInitializer
import app.session.SessionManager2
import app.lifecycle.trace.LifecycleBreadcrumbTracker
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.device.DeviceUtils
import com.dalveren.luban.common.utils.net.NetMgr
import com.dalveren.luban.threads.AsyncHandler
import installer.Installer

/**
 * Note: keep this object from obfuscating
 */
@Keep
object LaunchTimeProvider {

    private const val TAG = "LaunchTimeProvider"
    private const val APPLICATION_ID: String = "com.dalveren.luban.common"
    // Application ID -> Package Name
    @Keep
    const val EMPTY_APPLICATION_ID_PROVIDER_AUTHORITY = "$APPLICATION_ID.launchProvider"

    @Keep
    var LAUNCH_UPTIME_MILLS: Long = 0
    @Keep
    const val LAUNCHING_DURATION = 10 * 1000L
    @Keep
    var IS_LAUNCHING = true

    @Keep
    fun attachInfo(context: Context) {
        try {
            try {
                // Has its own try so that a failure here does not skip the timestamp and the later
                // steps.
                SessionManager2.startNewSession()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            LAUNCH_UPTIME_MILLS = SystemClock.uptimeMillis()
            LLog.logWarn(TAG, "LaunchTimeProvider attachInfo start $LAUNCH_UPTIME_MILLS")
            SpearRegistry.timingEnabled = false
            Installer.install(context)
            AsyncHandler(Looper.getMainLooper()).postDelayed({
                // If any earlier step in the outer try throws, this post never happens and
                // IS_LAUNCHING stays true.
                IS_LAUNCHING = false
            }, LAUNCHING_DURATION)
            PageTrackingInitializer.initialize()
            LifecycleBreadcrumbTracker.start()
            DeviceUtils.init()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Keep
    fun registerForNetworkChanges() {
        NetMgr.getNetworkMonitor().startMonitoring()
    }
}

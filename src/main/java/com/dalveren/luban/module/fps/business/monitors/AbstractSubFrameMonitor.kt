/*
 * Makes a monitor run as a child of a main FrameMonitorImpl. Starting succeeds only by adding this
 * monitor to the main monitor's sub-monitor set, and stopping succeeds only by removing it.
 */
package com.dalveren.luban.module.fps.business.monitors

import android.app.Activity
import com.dalveren.luban.common.fps.collectors.FrameListener

abstract class AbstractSubFrameMonitor(collectors: List<FrameListener>) :
    FrameMonitorImpl(collectors) {

    abstract val mainFrameMonitor: FrameMonitorImpl?

    override fun shouldStart(activity: Activity?): Boolean {
        // Yields false when there is no main monitor or when this monitor is already registered.
        return mainFrameMonitor?.let {
            it.addSubMonitor(this)
        } ?: false
    }

    override fun shouldStop(activity: Activity?): Boolean {
        return mainFrameMonitor?.let {
            it.removeSubMonitor(this)
        } ?: false
    }
}

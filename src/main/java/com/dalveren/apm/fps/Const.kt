/*
 * Lazily reads the device's frame interval from Choreographer once, falling back to
 * DEFAULT_INTERVAL (one 60 Hz frame), and logs it at debug level.
 */
package com.dalveren.apm.fps

import android.view.Choreographer
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.extension.LazyFactory
import reflection.ReflectUtils

object Const {
    private const val DEFAULT_INTERVAL = 16666667L

    /**
     * Choreographer.getInstance() needs a Looper thread, so the first read should happen on such a
     * thread.
     */
    val FRAME_INTERVAL_NANOS: Long by LazyFactory.create { ReflectUtils.getFieldValue(Choreographer.getInstance(), "mFrameIntervalNanos", DEFAULT_INTERVAL).apply {
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug("FpsTask.Config", "Device Sync Interval: $this nanos")
        }
    } }
}

/*
 * Installs the DoFrameMonitor hook on this thread's Choreographer callbacks, or logs a warning
 * when isHooked() reports the hook could not be set.
 */
package com.dalveren.apm.looper.utils

import android.view.Choreographer
import com.dalveren.apm.base.log.ApmLog
import looperutils.DoFrameMonitor

internal fun DoFrameMonitor.hookChoreographer() {
    val choreographer = Choreographer.getInstance()
    setChoreographer(choreographer)
    setCallbacks(getCallbacks())
    if (isHooked()) {
        installHook()
    } else {
        ApmLog.instance.warn("DoFrameMonitor", "hook Choreographer Callbacks failed")
    }
}

/*
 * Detaches the manager's draw listener from the last resumed view's observer once the main queue
 * idles.
 */
package com.dalveren.apm.core.activity

import android.os.MessageQueue

internal object IdleDrawListenerRemover : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        ActivityLifecycleManager.lastTreeObserver?.removeOnDrawListener(ActivityLifecycleManager)
        return false
    }
}

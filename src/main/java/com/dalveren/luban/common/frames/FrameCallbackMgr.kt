/*
 * Passes Choreographer frame callbacks on to a set of listeners, and keeps one callback posted
 * while any listener is registered. register and unRegister move onto
 * ThreadDispatchers.mainDispatcher before they touch the set or the scheduled flag. doFrame calls
 * every listener in insertion order, reports a listener's exception without skipping the rest, and
 * then posts itself again.
 */
package com.dalveren.luban.common.frames

import android.view.Choreographer
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.NonFatalExceptionHandler
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import kotlinx.coroutines.launch

internal object FrameCallbackMgr : Choreographer.FrameCallback {
    private val mFrameCallbackListeners by lazySync {
        LinkedHashSet<BaseFrameCallBack>()
    }
    /**
     * True while the callback is posted; register sets it, unRegister clears it once the set is
     * empty, and doFrame reads it to decide whether to post again.
     */
    private var scheduled = false

    override fun doFrame(frameTimeNanos: Long) {
        try {
            for (listener in mFrameCallbackListeners) {
                try {
                    listener.onFrame(frameTimeNanos)
                }catch (t:Throwable) {
                    NonFatalExceptionHandler.report(t)
                }
            }
            // keep receiving frames while any listener is registered
            if (scheduled) {
                // A posted Choreographer callback fires once, so it has to be posted again to
                // receive the next frame.
                Choreographer.getInstance().postFrameCallback(this)
            }
        }catch (t:Throwable) {
            LLog.e("FrameCallbackMgr", t, "")
        }
    }

    fun register(baseFrameCallBack: BaseFrameCallBack) {
        SafeGlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            try {
                mFrameCallbackListeners.add(baseFrameCallBack)
                if (!scheduled) {
                    // Only the registration that finds nothing scheduled posts the callback; later
                    // registrations join the running loop instead of posting it twice.
                    Choreographer.getInstance().postFrameCallback(this@FrameCallbackMgr)
                    scheduled = true
                }
            } catch (t: Throwable) {
                LLog.e("FrameCallbackMgr", t, "")
            }
        }
    }

    fun unRegister(baseFrameCallBack: BaseFrameCallBack) {
        SafeGlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            try {
                mFrameCallbackListeners.remove(baseFrameCallBack)
                if (mFrameCallbackListeners.size == 0) {
                    if(scheduled) {
                        // Removing the pending callback stops the loop; the scheduled check makes
                        // further unRegister calls on an empty set do nothing.
                        Choreographer.getInstance().removeFrameCallback(this@FrameCallbackMgr)
                        scheduled = false
                    }
                }
            } catch (t: Throwable) {
                LLog.e("FrameCallbackMgr", t, "")
            }
        }
    }
}

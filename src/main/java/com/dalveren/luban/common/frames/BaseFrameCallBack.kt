/*
 * Listener contract: onFrame gets each frame's time in nanoseconds from FrameCallbackMgr.
 */
package com.dalveren.luban.common.frames

interface BaseFrameCallBack {
    fun onFrame(frameTimeNanos: Long)
}

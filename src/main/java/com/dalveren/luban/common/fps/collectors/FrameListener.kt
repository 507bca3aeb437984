/*
 * Callbacks a frame collector receives: start and stop, plus one call per rendered frame.
 */
package com.dalveren.luban.common.fps.collectors

interface FrameListener {
    fun start()
    fun stop()
    fun onFrame(frameNs: Long, dropCount: Int, endTime: Long, isScroll: Boolean)
}

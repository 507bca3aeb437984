package com.dalveren.luban.threads.timer

interface TimerListener {
    /**
     * Called on each tick with the remaining tick count and the total tick count.
     */
    fun onTick(curTick: Long, sumTick: Long)

    /**
     * Called only when every tick has been emitted without cancellation or error.
     */
    fun onFinish()
}

package com.dalveren.luban.common.looper

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the tasks that watch the main looper; TaskManager registers each running LooperListener
 * task here and removes it when the task finishes.
 */
object LooperMonitor {
    interface LooperListener

    val listeners: MutableSet<LooperListener> = CopyOnWriteArraySet()

    fun register(listener: LooperListener) {
        listeners.add(listener)
    }

    fun unregister(listener: LooperListener) {
        listeners.remove(listener)
    }
}

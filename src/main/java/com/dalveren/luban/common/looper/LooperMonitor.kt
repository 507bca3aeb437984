package com.dalveren.luban.common.looper

import android.os.Looper
import android.util.Printer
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

    /**
     * Told when the main looper starts and ends each message; FrameManager's frame timing hangs on
     * dispatchEnd.
     */
    interface DispatchListener {
        fun dispatchStart(msg: Any?)
        fun setHasDispatchStart(value: Boolean)
        fun dispatchEnd(msg: Any?)
        fun hasDispatchStart(): Boolean
        fun isValid(): Boolean
    }

    private val dispatchListeners: MutableSet<DispatchListener> = CopyOnWriteArraySet()

    @Volatile
    private var printerInstalled = false

    // The main looper logs ">>>>> Dispatching" before and "<<<<< Finished" after each message.
    private val printer = Printer { line ->
        val begin = line.startsWith(">>>>")
        if (!begin && !line.startsWith("<<<<")) return@Printer
        for (listener in dispatchListeners) {
            if (!listener.isValid()) continue
            if (begin) {
                listener.setHasDispatchStart(true)
                listener.dispatchStart(line)
            } else if (listener.hasDispatchStart()) {
                listener.setHasDispatchStart(false)
                listener.dispatchEnd(line)
            }
        }
    }

    fun addListener(listener: DispatchListener) {
        dispatchListeners.add(listener)
        if (!printerInstalled) {
            printerInstalled = true
            Looper.getMainLooper().setMessageLogging(printer)
        }
    }

    fun removeListener(listener: DispatchListener) {
        dispatchListeners.remove(listener)
    }
}

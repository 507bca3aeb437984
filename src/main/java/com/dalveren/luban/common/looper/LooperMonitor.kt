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

    /**
     * Told when the main looper starts and ends dispatching each message. onMessageStart and
     * onMessageEnd keep the hasDispatchStart flag, so onStop only follows an onStart.
     */
    interface Listener : LooperListener {
        fun isValid(): Boolean
        fun isHasDispatchStart(): Boolean
        fun setHasDispatchStart(hasDispatchStart: Boolean)
        fun onStart(msg: Any?)
        fun onStop(msg: Any?)

        fun onMessageStart(msg: Any?) {
            setHasDispatchStart(true)
            onStart(msg)
        }

        fun onMessageEnd(msg: Any?) {
            setHasDispatchStart(false)
            onStop(msg)
        }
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

    val listeners: MutableSet<LooperListener> = CopyOnWriteArraySet()

    private val dispatchListeners: MutableSet<DispatchListener> = CopyOnWriteArraySet()

    @Volatile
    private var printerSet = false

    /**
     * The main looper logs ">>>>> Dispatching to ..." before and "<<<<< Finished to ..." after each
     * message.
     */
    private val printer = Printer { x ->
        if (x.isNotEmpty() && (x[0] == '>' || x[0] == '<')) {
            dispatch(x[0] == '>', x)
        }
    }

    private fun setPrinter() {
        if (!printerSet) {
            printerSet = true
            Looper.getMainLooper().setMessageLogging(printer)
        }
    }

    fun register(listener: LooperListener) {
        listeners.add(listener)
        if (listener is Listener) setPrinter()
    }

    fun unregister(listener: LooperListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: DispatchListener) {
        dispatchListeners.add(listener)
        setPrinter()
    }

    fun removeListener(listener: DispatchListener) {
        dispatchListeners.remove(listener)
    }

    /**
     * A listener that turned invalid still gets the end of a message whose start it was told.
     */
    fun dispatch(isBegin: Boolean, msg: Any?) {
        for (listener in listeners) {
            if (listener !is Listener) continue
            if (listener.isValid()) {
                if (isBegin) {
                    if (!listener.isHasDispatchStart()) listener.onMessageStart(msg)
                } else if (listener.isHasDispatchStart()) {
                    listener.onMessageEnd(msg)
                }
            } else if (!isBegin && listener.isHasDispatchStart()) {
                listener.onMessageEnd(msg)
            }
        }
        for (listener in dispatchListeners) {
            if (!listener.isValid()) continue
            if (isBegin) {
                listener.setHasDispatchStart(true)
                listener.dispatchStart(msg)
            } else if (listener.hasDispatchStart()) {
                listener.setHasDispatchStart(false)
                listener.dispatchEnd(msg)
            }
        }
    }
}

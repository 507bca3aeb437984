/*
 * Tracks whether the app process is in the foreground by observing process lifecycle start and
 * stop events. Until init runs, isForeground returns false.
 */
package com.pellavio.core.process

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object AppProcessState {

    var foreground = false

    fun isForeground(): Boolean = foreground

    /**
     * Each call adds another observer.
     */
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                foreground = true
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                foreground = false
            }
        })
    }
}

/*
 * Wraps a FileObserver so that each event is passed to every registered callback, and a warning is
 * logged when events arrive too quickly. register, unRegister and clearRegister are suspend calls
 * serialized by a Mutex, so each list change and the matching startWatching or stopWatching happen
 * together. The callback list is also guarded by synchronized, because onEvent iterates it on the
 * observer's own thread.
 */
package com.dalveren.apm.filecache.service.common

import android.os.FileObserver
import com.dalveren.apm.base.log.ApmLog
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CacheFileObserver(
    file: java.io.File,
    mask: Int,
    private val maxEventCount: Int = 10,
    private val minIntervalMillis: Long = 1000
) : FileObserver(file, mask) {

    private val listeners = ArrayList<(event: Int, path: String?) -> Unit>()

    private val mutex: Mutex by lazy { Mutex() }

    override fun onEvent(event: Int, path: String?) {
        checkEventFrequency()
        notifyListeners(event, path)
    }

    /**
     * Timestamps of recent events, touched only from onEvent; trimming keeps at most maxEventCount
     * - 1 entries between events.
     */
    private val eventTimes = LinkedList<Long>()

    // Warns when maxEventCount events arrive within less than minIntervalMillis.
    private fun checkEventFrequency() {
        eventTimes.add(System.currentTimeMillis())
        // With maxEventCount 10, the tenth event 400 ms after the first gives deltaTime 400 <
        // 1000, so a warning is logged; dropping the oldest makes each later event check a fresh
        // 10-event window.
        if (eventTimes.size == maxEventCount) {
            val deltaTime = (eventTimes.last - eventTimes.first)
            if (deltaTime < minIntervalMillis) ApmLog.warn(TAG, "[checkEventFrequently] $deltaTime")
            eventTimes.removeFirst()
        }
    }

    private fun notifyListeners(event: Int, path: String?) {
        // Same lock object as the list itself; register, unRegister and clearRegister also take it
        // when changing the list.
        synchronized(listeners) {
            listeners.forEach { it.invoke(event, path) }
        }
    }

    // Watching starts with the first listener.
    suspend fun register(
        function: (event: Int, path: String?) -> Unit
    ): CacheFileObserver {
        // The size check reads the list under the mutex, so no other register or unRegister can
        // slip in between the add and startWatching.
        mutex.withLock {
            synchronized(listeners) { listeners.add(function) }
            if (listeners.size == 1) {
                startWatching()
            }
        }
        return this
    }

    // Watching stops once no listener is left.
    suspend fun unRegister(
        function: (event: Int, path: String?) -> Unit
    ): CacheFileObserver {
        mutex.withLock {
            // Only a function equal to the one passed to register is removed; a new lambda with
            // the same body stays registered.
            synchronized(listeners) { listeners.remove(function) }
            if (listeners.isEmpty()) {
                stopWatching()
            }
        }
        return this
    }

    suspend fun clearRegister(): CacheFileObserver {
        mutex.withLock {
            synchronized(listeners) { listeners.clear() }
            // stopWatching runs even when the list was already empty.
            stopWatching()
        }
        return this
    }

    companion object {
        private const val TAG = "CacheFileObserver"
    }
}

package app.filecache

import android.os.FileObserver
import java.io.File
import java.util.LinkedList
import com.dalveren.luban.base.logger.LLog

/**
 * Watches one path and fans each event out to registered listeners. Logs a debug line when
 * warningCount events arrive within warningInterval milliseconds.
 */
class CacheFileObserver(
    file: File,
    mask: Int,
    private val warningCount: Int = 10,
    private val warningInterval: Long = 1000,
) : FileObserver(file.path, mask) {
    companion object {
        private const val TAG = "CacheFileObserver"
    }

    private val listeners: MutableList<(event: Int, path: String?) -> Unit> = ArrayList()

    fun checkEventFrequently() {
        recentEvents.add(System.currentTimeMillis())
        // The list holds at most warningCount timestamps, because the oldest is dropped as soon as
        // the size reaches it. With 10 and 1000, ten events inside one second are logged.
        if (recentEvents.size == warningCount) {
            // Once warningCount events are recorded, check the span between the oldest and the newest.
            val tmp = recentEvents.last - recentEvents.first
            if (tmp < warningInterval) {
                LLog.logDebug(TAG, "[checkEventFrequently] ${tmp}")
            }
            // Remove first element after check
            recentEvents.removeFirst()
        }
    }

    override fun onEvent(event: Int, path: String?) {
        checkEventFrequently()
        notifyListeners(event, path)
    }

    /**
     * Listeners run under the list lock on the observer's event thread, so a slow listener delays
     * every later event.
     */
    fun notifyListeners(event: Int, path: String?) =
        synchronized(listeners) {
            listeners.forEach { listener -> listener(event, path) }
        }

    /**
     * Registers a listener that is called with the event and path for every event
     * on the observed file. Watching starts when the first listener is added.
     *
     * release() clears all listeners and stops watching. Both methods are synchronized
     * on the listener list.
     */
    suspend fun addListener(listener: (event: Int, path: String?) -> Unit): CacheFileObserver {
        synchronized(listeners) {
            listeners += listener
            // Only the first listener starts watching. A failure to start is swallowed, so the
            // listener stays registered but may never be called.
            if (listeners.size == 1) {
                try {
                    startWatching()
                } catch (ignored: Throwable) {
                }
            }
        }
        return this
    }

    suspend fun release(): CacheFileObserver {
        synchronized(listeners) {
            listeners.clear()
            stopWatching()
        }
        return this
    }

    /**
     * This is touched only from onEvent, so it has no lock of its own.
     */
    private val recentEvents: LinkedList<Long> = LinkedList()
}

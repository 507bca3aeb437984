/*
 * Fans each looper monitor callback out to every registered listener. CopyOnWriteArraySet ignores
 * duplicate registrations, and each loop walks a snapshot, so listeners may be added or removed
 * during a dispatch without a ConcurrentModificationException.
 */
package c20

import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.util.concurrent.CopyOnWriteArraySet
import app.eventbus.EventRegistry2

object LooperMonitorDispatcher : LooperMonitorListener, EventRegistry2<LooperMonitorListener> {
    private val listeners: MutableSet<LooperMonitorListener> = CopyOnWriteArraySet()

    /**
     * Returns the backing set itself, not a copy.
     */
    override fun getListeners(): MutableSet<LooperMonitorListener> = listeners

    override fun onStackTrace(stackTrace: String) {
        listeners.forEach {
            // A listener that throws is reported as non-fatal, and the loop goes on to the others.
            try {
                it.onStackTrace(stackTrace)
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }
    }

    override fun onLag(stackTrace: String) {
        listeners.forEach {
            try {
                it.onLag(stackTrace)
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }
    }

    override fun onBlock(stackTrace: String) {
        listeners.forEach {
            try {
                it.onBlock(stackTrace)
            } catch (e: Throwable) {
                NonFatalExceptionHandler.report(e)
            }
        }
    }
}

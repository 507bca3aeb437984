/*
 * Fans a page-tracking update out to every registered listener, including PageManager once it
 * initialises.
 */
package app.albedor

import android.content.Context
import app.eventbus.EventRegistry2
import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.util.concurrent.CopyOnWriteArraySet

object PageTrackingDispatcher : PageTrackingUpdater, EventRegistry2<PageTrackingUpdater> {

    /**
     * The copy-on-write set ignores duplicate listeners and lets listeners be added or removed
     * while an update is being dispatched.
     */
    private val listeners: MutableSet<PageTrackingUpdater> = CopyOnWriteArraySet()

    override fun getListeners(): MutableSet<PageTrackingUpdater> = listeners

    override fun updatePageInfo(context: Context, pageTracking: PageTrackingProvider) {
        listeners.forEach {
            // A Throwable from one listener is reported as non-fatal, so the remaining listeners
            // still get the update.
            try {
                it.updatePageInfo(context, pageTracking)
            } catch (t: Throwable) {
                NonFatalExceptionHandler.report(t)
            }
        }
    }

    override fun addListener(listener: PageTrackingUpdater) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PageTrackingUpdater) {
        listeners.remove(listener)
    }
}

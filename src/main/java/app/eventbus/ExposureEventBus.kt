/*
 * A single shared registry of exposure listeners, filled and emptied through EventRegistry2. Its
 * copy-on-write set allows changes during iteration without a concurrent modification error.
 */
package app.eventbus

import java.util.concurrent.CopyOnWriteArraySet

object ExposureEventBus: ExposureListener, EventRegistry2<ExposureListener> {

    private val listeners: MutableSet<ExposureListener> = CopyOnWriteArraySet<ExposureListener>()

    override fun getListeners(): MutableSet<ExposureListener> {
        return listeners
    }

}

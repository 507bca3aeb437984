package app.eventaction

import com.dalveren.luban.tracker.base.eventHandler.EventLogger2

/**
 * One event for the tracker's event store: its id, its action text (the stored value) and its
 * event type (the store's type column, which picks the uploader).
 */
abstract class BaseEvent(val id: Long) {

    abstract fun getAction(): String

    abstract fun getEventType(): Int

    /** The type the event is stored and uploaded under. */
    val type: Int
        get() = getEventType()

    /** The text that is stored for the event. */
    val data: String
        get() = getAction()

    /**
     * Hands the event to the tracker's event store; an event of a type without an upload config
     * is dropped there.
     */
    fun process() {
        EventLogger2.logUserActionSafe(this)
    }
}

package app.notification2

import com.dalveren.protocol.action.Notification

/**
 * NotificationHandler processes a [Notification].
 * Implementations may also supply a priority and a message id.
 */
interface NotificationHandler {

    /**
     * Default priority is 0 when an implementation does not override it.
     */
    val priority: Int get() = 0

    fun onProcess(notification: Notification)

    /**
     * Null means the implementation supplies no message id.
     */
    val messageId: String? get() = null
}

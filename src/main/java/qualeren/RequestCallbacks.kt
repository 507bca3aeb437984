/*
 * Process-wide singleton keeping, per request id, a pending request and a response callback in
 * concurrent maps, so threads can register and claim entries without extra locking.
 */
package qualeren

import com.squareup.wire.Message

import app.request.BaseRequest

import rpc.ResponseCallback2

import java.util.concurrent.ConcurrentHashMap

internal object RequestCallbacks {
    val instance: RequestCallbacks
        get() = this

    val pendingHandlers = ConcurrentHashMap<String, BaseRequest>()
    val callbacks = ConcurrentHashMap<String, ResponseCallback2<Message>>()

    fun registerCallback(requestId: String, callback: ResponseCallback2<Message>) {
        callbacks[requestId] = callback
    }

    /**
     * Removing and returning in one step means each registration is claimed at most once; an
     * unknown id returns null, and registering an id again replaces its earlier callback.
     */
    fun unregisterCallback(requestId: String): ResponseCallback2<Message>? {
        return callbacks.remove(requestId)
    }
}

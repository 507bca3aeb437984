package callback

import com.squareup.wire.Message
import error.ErrorResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * Callbacks of core-server requests that wait for their answer, by request id; taking one out
 * removes it, so each is answered once.
 */
class CallbackRegistry {

    interface Callback {
        fun onSuccess(data: Message)
        fun onError(error: ErrorResponse)
    }

    private val callbacks = ConcurrentHashMap<String, Callback>()

    fun registerCallback(requestId: String, callback: Callback) {
        callbacks[requestId] = callback
    }

    fun unregisterCallback(requestId: String): Callback? = callbacks.remove(requestId)

    companion object {
        @JvmStatic
        val instance = CallbackRegistry()
    }
}

package app.request

import callback.CallbackRegistry
import com.dalveren.app.network.CoreServer
import com.squareup.wire.Message
import error.ErrorResponse
import rpc.ResponseCallback2
import com.dalveren.app.network.RequestId
import packet.ProtoPacket

/**
 * A request to the core server: the subclass builds the packet, send() frames and sends it; the
 * answer goes to the processor registered for the packet's command.
 */
open class BaseRequest {

    class ServerClient {
        private val id = RequestId()

        fun getRequestId(): String = id.buildDescription()

        fun nextRequestId(): String = getRequestId()

        fun buildDescription(): String = id.buildDescription()
    }

    val serverClient = ServerClient()

    open fun buildRequest(): ProtoPacket? = null

    open fun send() {
        val packet = buildRequest() ?: return
        CoreServer.send(packet, serverClient.getRequestId(), javaClass.simpleName)
    }

    /**
     * Sends and hands the answer to callback: RequestProcessorHelper.dispatchResponse finds it in
     * CallbackRegistry under this request's id.
     */
    fun send(callback: ResponseCallback2<Message>) {
        CallbackRegistry.instance.registerCallback(serverClient.getRequestId(), object : CallbackRegistry.Callback {
            override fun onSuccess(data: Message) = callback.onSuccess(data)

            override fun onError(error: ErrorResponse) = callback.onError(error)
        })
        send()
    }
}

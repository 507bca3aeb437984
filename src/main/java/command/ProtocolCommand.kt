package command

import callback.CallbackRegistry
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.RequestId
import com.dalveren.protocol.action.Command
import com.squareup.wire.Message
import error.ErrorResponse
import packet.ProtoPacket
import rpc.ResponseCallback2

/**
 * A request to a core-server extension service: sent as a long command whose body starts with the
 * service id and the command byte, the frame LongCmdRouter reads back; the answer reaches the
 * callback through CallbackRegistry under this command's request id.
 */
abstract class ProtocolCommand {

    private val id = RequestId()

    abstract fun getCommand(): Int

    abstract fun getServerId(): Int

    abstract fun buildMessage(): Message

    fun getRequestId(): RequestId = id

    fun requestId(): RequestId? = id

    fun <T : Message> send(callback: ResponseCallback2<T>) {
        val requestId = id.buildDescription()
        CallbackRegistry.instance.registerCallback(requestId, object : CallbackRegistry.Callback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Message) = callback.onSuccess(data as T)

            override fun onError(error: ErrorResponse) = callback.onError(error)
        })
        val body = buildMessage().toByteArray()
        val data = ByteArray(body.size + 2)
        data[0] = getServerId().toByte()
        data[1] = getCommand().toByte()
        body.copyInto(data, 2)
        CoreServer.send(ProtoPacket(Command.CMD_LONG_CMD.value, data), requestId, javaClass.simpleName)
    }
}

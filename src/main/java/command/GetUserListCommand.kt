package command

import callback.CallbackRegistry
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.RequestId
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.GetUserInfo
import com.squareup.wire.Message
import error.ErrorResponse
import packet.ProtoPacket
import rpc.ResponseCallback2

/**
 * Asks the core server for the account of a user id, as a plain CMD_GET_USER_INFO packet (not a
 * long command like ProtocolCommand); the ResponseUserList reaches GetUserInfoProcessor, which hands
 * it to the callback registered here under this command's request id.
 */
class GetUserListCommand(val userId: Long) {

    private val id = RequestId()

    val requestId: RequestId? get() = id

    fun <T : Message> send(callback: ResponseCallback2<T>) {
        val requestId = id.buildDescription()
        CallbackRegistry.instance.registerCallback(requestId, object : CallbackRegistry.Callback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Message) = callback.onSuccess(data as T)

            override fun onError(error: ErrorResponse) = callback.onError(error)
        })
        val body = GetUserInfo.Builder()
            .requestid(requestId)
            .userid(userId)
            .build()
            .toByteArray()
        CoreServer.send(ProtoPacket(Command.CMD_GET_USER_INFO.value, body), requestId, javaClass.simpleName)
    }
}

/*
 * Builds the acknowledgement packet for a chat message: a MsgAck with a fresh request id plus the
 * chat and message ids, sent under the CMD_MSG_ACK command.
 */
package chat

import app.request.BaseRequest
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.MsgAck
import packet.ProtoPacket

/**
 * 对消息的ACK回包
 */
class MsgAckRequest(
    var messageId: Long?,
    var chatId: Long?
) :
    BaseRequest() {

    override fun buildRequest(): ProtoPacket {
        val msgAck =
            MsgAck.Builder()
                .requestid(serverClient.getRequestId())
                .chatid(chatId)
                .msgid(messageId)
                .build()
        return ProtoPacket(Command.CMD_MSG_ACK.value, msgAck.toByteArray())
    }

}

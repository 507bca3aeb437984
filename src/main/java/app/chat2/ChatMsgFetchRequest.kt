package app.chat2

import app.request.BaseRequest
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.GetChatMsg
import packet.ProtoPacket

/**
 * Fetches the contents of the given messages; the answer (ResponseChatMsg) goes to GetMsgProcessor.
 */
class ChatMsgFetchRequest(
    val msgIds: List<Long>,
    val bizId: Int
) : BaseRequest() {
    override fun buildRequest(): ProtoPacket {
        return ProtoPacket(
            Command.CMD_GET_CHATMSG.value,
            GetChatMsg.Builder()
                .requestid(serverClient.nextRequestId())
                .msgids(msgIds)
                .biz_id(bizId)
                .build()
                .toByteArray()
        )
    }
}

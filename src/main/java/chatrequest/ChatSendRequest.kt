package chatrequest

import app.request.BaseRequest
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.protocol.action.ChatMsg
import com.dalveren.protocol.action.Command
import okio.ByteString
import packet.ProtoPacket

/**
 * Sends a locally stored chat message; the answer (ResponseCommon) goes to SendMsgProcessor.
 */
class ChatSendRequest(val message: DBChatMessage) : BaseRequest() {
    override fun buildRequest(): ProtoPacket {
        val builder = ChatMsg.Builder()
            .requestid(serverClient.nextRequestId())
            .type(message.type)
            .from_userid(message.fromUser)
            .to_userid(message.toUser)
            .timestamp((message.timestamp / 1000L).toInt())
            .text_content(message.textContent)
            .opt(message.opt)
            .msg_src(message.msgSrc)
            .crm_activity_id(message.crmActivityId)
            .biz_id(message.bizId)
            .conversation_id(message.conversationID)
        message.content?.let { builder.content(ByteString.of(*it)) }
        return ProtoPacket(Command.CMD_CHAT_MSG.value, builder.build().toByteArray())
    }
}

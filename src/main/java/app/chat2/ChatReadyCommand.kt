/*
 * Builds the chat-ready packet: the constructor arguments fill a ChatReady message, which is
 * encoded to bytes and wrapped with the chat-ready command code when buildRequest runs.
 */
package app.chat2

import app.request.BaseRequest
import com.dalveren.protocol.action.ChatReady
import com.dalveren.protocol.action.Command
import packet.ProtoPacket

class ChatReadyCommand(
    val lastConnectTime: Int?,
    val lastMsgId: Long?,
    val noNeedChat: Boolean,
    val noNeedNoti: Boolean,
    val bizIds: List<Int>
) : BaseRequest() {
    override fun buildRequest(): ProtoPacket {
        // A null connect time or message id is sent as 0, and the request id is taken from
        // serverClient each time this builds.
        return ProtoPacket(
            Command.CMD_CHAT_READY.value,
            ChatReady.Builder()
                .inapp_timestamp(lastConnectTime ?: 0)
                .last_msgid(lastMsgId ?: 0L)
                .no_need_chat(noNeedChat)
                .no_need_noti(noNeedNoti)
                .requestid(serverClient.nextRequestId())
                .biz_ids(bizIds)
                .build()
                .toByteArray()
        )
    }
}

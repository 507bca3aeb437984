/*
 * Chat message that holds a ChatCallRecordInfo and sets its type to the call-record type in init.
 * copy rebuilds the info through ChatCallRecordInfo.Builder, then fills the base ChatMessage2
 * fields with copyInto.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.foody.driver.im.business.network.coreserver.models.ChatCallRecordInfo
import com.dalveren.protocol.action.ChatMessageType

class ChatCallRecordMessage constructor(
    private val chatCallRecordInfo: ChatCallRecordInfo,
) : ChatMessage2() {
    init {
        msgType = ChatMessageType.MSG_TYPE_CALL_RECORD.value
    }

    val recordInfo get() = chatCallRecordInfo

    override fun copy(): ChatMessage2 {
        return ChatCallRecordMessage(
            chatCallRecordInfo = ChatCallRecordInfo.Builder(chatCallRecordInfo).build(),
        ).also {
            copyInto(it)
        }
    }
}

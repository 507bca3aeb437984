package com.dalveren.protocol.shop.chat.inappnoti

/**
 * JSON custom_data of the "chat_update_msg_status" push: how far the other side has received and
 * read in a conversation. Absent fields are zero.
 */
data class ChatUpdateMsgStatusNotification(
    val conversation_id: Long = 0,
    val biz_id: Int = 0,
    val opposite_last_deliver_msg_id: Long = 0,
    val opposite_last_read_msg_id: Long = 0
)

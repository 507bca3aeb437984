package foody.vn.deliverynow.chat.data

/** The conversation a chat screen opens, passed to ChatActivity as its navigation data. */
data class ChatMsgData(
    val conversationId: Long,
    val bizId: Int
)

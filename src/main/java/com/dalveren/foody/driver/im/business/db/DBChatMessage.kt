package com.dalveren.foody.driver.im.business.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 on insert lets Room assign the key. content, chatSendOption and unsupportedInfo
 * are BLOB columns; because they are ByteArray fields, the generated equals and hashCode compare
 * them by reference, not by content. bizId defaults to -1, unlike 1 in DBConversation.
 */
@Entity(tableName = "sp_message")
data class DBChatMessage(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "message_id", index = true)
    var messageId: Long = 0,

    @ColumnInfo(name = "from_user")
    var fromUser: Long = 0,

    @ColumnInfo(name = "to_user")
    var toUser: Long = 0,

    @ColumnInfo(name = "content", typeAffinity = ColumnInfo.BLOB)
    var content: ByteArray? = null,

    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0,

    @ColumnInfo(name = "type")
    var type: Int = 0,

    @ColumnInfo(name = "shop_id")
    var shopId: Long = 0,

    @ColumnInfo(name = "item_id")
    var itemId: Long = 0,

    @ColumnInfo(name = "order_id")
    var orderId: Long = 0,

    @ColumnInfo(name = "chat_id")
    var chatId: Long = 0,

    @ColumnInfo(name = "status")
    var status: Int = 0,
    @ColumnInfo(name = "request_id")
    var requestId: String = "",
    @ColumnInfo(name = "modelid")
    var modelid: Long = 0,
    @ColumnInfo(name = "pchat_id")
    var pChatId: Long = 0,

    @ColumnInfo(name = "msg_opt")
    var opt: Int = 0,

    @ColumnInfo(name = "scam_option")
    var scamOption: Int = 0,

    @ColumnInfo(name = "sendiopt", typeAffinity = ColumnInfo.BLOB)
    var chatSendOption: ByteArray? = null,

    @ColumnInfo(name = "text_content")
    var textContent: String = "",

    @ColumnInfo(name = "error_content")
    var errorContent: String = "",

    @ColumnInfo(name = "msg_src")
    var msgSrc: Int = 0,

    @ColumnInfo(name = "crm_activity_id")
    var crmActivityId:String = "",

    @ColumnInfo(name = "unsupported_info", typeAffinity = ColumnInfo.BLOB)
    var unsupportedInfo:ByteArray? = null,
    @ColumnInfo(name = "entry_point")
    var entryPoint: Int = 0,

    @ColumnInfo(name = "image_state")
    var imageState: Int = 0,

    @ColumnInfo(name = "conversation_id")
    var conversationID: Long = 0,

    @ColumnInfo(name = "biz_id")
    var bizId: Int = -1,
)

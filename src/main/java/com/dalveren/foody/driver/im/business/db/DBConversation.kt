/*
 * Room entity for sp_conversation, one row per conversationID, holding the last message id and the
 * other side's last delivered and last read message ids.
 */
package com.dalveren.foody.driver.im.business.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ChatDB's migrations add buyerId and both opposite_* columns, with defaults matching these
 * fields.
 */
@Entity(tableName = "sp_conversation")
data class DBConversation(
    @ColumnInfo(name = "biz_id")
    var bizId: Int = 1,
    @PrimaryKey
    @ColumnInfo(name = "conversation_id")
    var conversationID: Long = 0,
    @ColumnInfo(name = "last_msg_id")
    var lastMsgId: Long = 0,
    @ColumnInfo(name = "order_id")
    var orderId: String = "",
    @ColumnInfo(name = "buyerId")
    var buyerId: String = "",
    // 已送达msgid
    @ColumnInfo(name = "opposite_last_deliver_msg_id")
    var oppositeLastDeliverMsgId: Long = 0,
    // 已读msgid
    @ColumnInfo(name = "opposite_last_read_msg_id")
    var oppositeLastReadMsgId: Long = 0)

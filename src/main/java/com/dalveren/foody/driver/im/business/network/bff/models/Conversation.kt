/*
 * Gson model of one chat conversation. It holds identifiers, the ids of the latest and last-read
 * messages, and the other side's last delivered and read message ids. It also keeps timestamps as
 * strings, the pinned and read-only flags, and nested business data in convInfo.
 */
package com.dalveren.foody.driver.im.business.network.bff.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, bizId, userId and unreadCount stay -1, the other side's ids stay 0, the
 * flags stay false and convInfo stays null. Our own message ids are Strings, while the other
 * side's are Longs.
 */
@Keep
data class Conversation(
    @SerializedName("biz_id")
    val bizId: Int = -1,
    @SerializedName("conversation_id")
    val conversationID: String = "",
    @SerializedName("conv_ext_id")
    val conversationExtId: String = "",
    @SerializedName("user_id")
    val userId: Long = -1,
    @SerializedName("latest_message_id")
    val lastMsgId: String = "",
    @SerializedName("last_read_message_id")
    val lastReadMsgId: String = "",
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("update_time")
    val updateTime: String = "",
    @SerializedName("unread_count")
    val unreadCount: Int = -1,
    @SerializedName("pinned")
    val pinned: Boolean = false,
    @SerializedName("last_clear_time")
    val lastClearTime: String = "",
    @SerializedName("max_option_hide_time")
    val maxOptionHideTime: String = "",
    @SerializedName("read_only")
    val readOnly: Boolean = false,
    @SerializedName("biz_conv_info_data")
    val convInfo: ConvInfo? = null,
    @SerializedName("opposite_last_deliver_msg_id")
    val oppositeLastDeliverMsgId: Long = 0,
    @SerializedName("opposite_last_read_msg_id")
    val oppositeLastReadMsgId: Long = 0,
)

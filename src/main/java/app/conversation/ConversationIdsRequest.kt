/*
 * Request body listing conversation ids per business id, with flags that choose whether unread
 * info and per-business conversation info come back.
 */
package app.conversation

import com.google.gson.annotations.SerializedName

data class ConversationIdsRequest(
    @SerializedName("biz_convs")
    val conversations: List<app.conversation.Conversations> = emptyList(),
    @SerializedName("need_unread_info")
    val needUnreadInfo: Boolean = false,
    @SerializedName("need_biz_conv_info")
    val needBizConvInfo: Boolean = false,
    @SerializedName("biz_conv_info_option")
    val convInfoOption: app.conversation.ConvInfoOption = app.conversation.ConvInfoOption(),
    @SerializedName("on_message_received")
    val onMessageReceived: Boolean = false
)

/*
 * Gson target for a conversation list reply: the conversations plus totals for unread count and
 * unread conversations, with an empty list and zeros when fields are absent.
 */
package app.conversation

import com.dalveren.foody.driver.im.business.network.bff.models.Conversation
import com.google.gson.annotations.SerializedName

data class ConversationListResponse(
    @SerializedName("convs")
    val conversations: List<Conversation> = emptyList(),
    @SerializedName("total_unread_count")
    val totalUnreadCount: Long = 0,
    @SerializedName("total_unread_convs")
    val totalUnreadConversation: Long = 0
)

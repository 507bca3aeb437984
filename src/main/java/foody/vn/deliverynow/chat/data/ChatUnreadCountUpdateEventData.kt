package foody.vn.deliverynow.chat.data

import com.google.gson.annotations.SerializedName

/**
 * The payload of the "BizChatUnreadCountUpdated" app event sent to RN: the chat's unread count.
 */
data class ChatUnreadCountUpdateEventData(
    @SerializedName("unreadChatCount") val unreadChatCount: Int,
)

package foody.vn.deliverynow.react.modules.noti.response

import androidx.annotation.Keep

/**
 * One entry of the notification list handed to React Native as JSON: the action id, whether it is
 * unread, its create time, the decoded title and content, its app link, avatar and images.
 */
@Keep
data class NotiItem(
        val act_id: String,
        val isUnread: Boolean,
        val createTime: Int?,
        val title: String,
        val content: String,
        val appRl: String,
        val avatar: String,
        val images: List<String>? = null
)

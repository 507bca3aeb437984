package foody.vn.deliverynow.chat.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dalveren.foody.driver.im.BaseChatViewModel

/**
 * The chat screen's view model: one per activity, keeping the conversation the screen opened
 * and the last message id seen when its list first loaded.
 */
class ChatViewModel : BaseChatViewModel() {

    private var cachedLastSeenMsgId: Long? = null

    /** Opens the conversation; the cached last-seen id is taken again from its first list. */
    fun openConversation(conversationId: Long, bizId: Int) {
        cachedLastSeenMsgId = null
        initConversation(conversationId, bizId)
    }

    /** Re-fetches the conversation's messages from the server. */
    fun fetchData() {
        fetchMsg()
    }

    /** The newest message id of the list as first loaded; null until a message is loaded. */
    fun getCachedLastSeenMsgId(): Long? {
        if (cachedLastSeenMsgId == null) {
            cachedLastSeenMsgId = mergedMessages.value?.maxOfOrNull { it.msgSeq }
        }
        return cachedLastSeenMsgId
    }

    companion object {
        fun create(activity: AppCompatActivity): ChatViewModel =
            ViewModelProvider(activity).get(ChatViewModel::class.java)
    }
}

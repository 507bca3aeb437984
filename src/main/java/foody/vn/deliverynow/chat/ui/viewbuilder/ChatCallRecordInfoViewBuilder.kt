/*
 * Builds the chat row for call-record messages. Local rows use a plain LocalMessageView. Remote
 * rows use an anonymous RemoteTextItemView that, on each bind, shows a red dot on a declined or
 * cancelled call newer than the value returned by ChatHelper.getChatId. Both wrap a
 * ChatCallRecordInfoContentView inflated for the same side, which also fixes that view's local or
 * remote wording.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.chat.view.LocalMessageView
import app.chat.view.RemoteTextItemView
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.business.network.coreserver.models.ChatCallRecordType
import com.dalveren.foody.driver.im.message.ChatCallRecordMessage
import com.dalveren.foody.driver.im.message.ChatMessage2 as ChatMessage
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ChatHelper
import foody.vn.deliverynow.chat.ui.view.call.ChatCallRecordInfoContentView
import ui.message.BaseMessageItemView

class ChatCallRecordInfoViewBuilder(
    private val isLocal: Boolean
) : ViewBuilder {

    override fun build(context: Context): View {

        val itemView: BaseMessageItemView = if (isLocal) {
            LocalMessageView(context)
        } else {
            object : RemoteTextItemView(context) {

                /**
                 * Caches lookups for this row only; a missing view is not stored and is looked up
                 * again on the next call.
                 */
                private val viewCache = HashMap<Int, View?>()

                fun findCachedView(viewId: Int): View? {
                    if (viewCache[viewId] == null) {
                        viewCache[viewId] = findViewById(viewId)
                    }
                    return viewCache[viewId]
                }

                override fun bindDataWithPrevious(data: ChatMessage, preItemData: ChatMessage?) {
                    super.bindDataWithPrevious(data, preItemData)

                    // Hidden first on every bind, so a recycled row does not keep a dot from an
                    // earlier message of another type or state.
                    findCachedView(ViewIds.iv_red_dot).let { it as AppCompatImageView }.apply {
                        visibility = View.GONE
                    }

                    (data as? ChatCallRecordMessage)?.let { chatRecordMessage ->
                        chatRecordMessage.recordInfo?.record_type?.let {
                            val type = it
                            when (type) {
                                ChatCallRecordType.CHAT_CALL_RECORD_TYPE_RECEIVER_DECLINED.value,
                                ChatCallRecordType.CHAT_CALL_RECORD_TYPE_CALLER_CANCELLED.value -> {
                                    // A null id becomes Long.MAX_VALUE, which no msgSeq exceeds,
                                    // so the dot stays hidden.
                                    val lastLocalSeen: Long = ChatHelper.getChatId(context)
                                        ?: Long.MAX_VALUE
                                    LogManager.debug(
                                        "ChatCallRecordInfoViewBuilder"
                                    ) { "lastLocalSeen $lastLocalSeen data.msgId ${data.msgSeq} isVisible:${lastLocalSeen<data.msgSeq}" }
                                    findCachedView(ViewIds.iv_red_dot).let { it as AppCompatImageView }
                                        .apply {
                                            // Shown only when the message is newer than the stored
                                            // value: with 40 stored, msgSeq 42 shows the dot and
                                            // msgSeq 40 hides it.
                                            visibility = if (lastLocalSeen<data.msgSeq){
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
        itemView.getView()
        // The same isLocal drives both the wrapper and the content's wording, keeping them on one
        // side.
        itemView.setContentView(
            ChatCallRecordInfoContentView(context).inflateContent(
                isLocal
            )
        )

        return itemView
    }

    companion object
}

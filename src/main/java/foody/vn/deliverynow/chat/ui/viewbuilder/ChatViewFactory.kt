/*
 * Maps chat messages to integer view types and creates row views for them. Each message type gets
 * a local code and a remote code, and builderMap holds one ViewBuilder per code. createView looks
 * the code up and falls back to a text builder for unknown codes.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import app.adapter.ViewTypeFactory
import android.content.Context
import android.view.View
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.im.message.ChatMessage2 as ChatMessage
import com.dalveren.protocol.action.ChatMessageType

class ChatViewFactory : ViewTypeFactory<ChatMessage> {

    override fun getViewType(data: ChatMessage): Int {
        // A read message gets the local code and an unread one the remote code.
        return if (data.isRead) localTypeOf(data.msgType) else remoteTypeOf(
            data.msgType
        )
    }

    private val builderMap: HashMap<Int, ViewBuilder> by lazy {
        hashMapOf(
            localTypeOf(ChatMessageType.MSG_TYPE_TEXT.value) to TextViewBuilder(true),
            remoteTypeOf(ChatMessageType.MSG_TYPE_TEXT.value) to TextViewBuilder(false),

            localTypeOf(ChatMessageType.MSG_TYPE_IMAGE.value) to ImageViewBuilder(true),
            remoteTypeOf(ChatMessageType.MSG_TYPE_IMAGE.value) to ImageViewBuilder(false),

            localTypeOf(ChatMessageType.MSG_TYPE_NOTIFICATION.value) to NotificationViewBuilder(),
            remoteTypeOf(ChatMessageType.MSG_TYPE_NOTIFICATION.value) to NotificationViewBuilder(),

            localTypeOf(ChatMessageType.MSG_TYPE_CALL_RECORD.value) to ChatCallRecordInfoViewBuilder(
                true
            ),
            remoteTypeOf(ChatMessageType.MSG_TYPE_CALL_RECORD.value) to ChatCallRecordInfoViewBuilder(
                false
            )

        )
    }

    override fun createView(context: Context, viewType: Int): View {
        // Unknown codes fall back by sign: above zero to the local text builder, otherwise to the
        // remote one.
        return builderMap[viewType]?.build(context) ?: if (viewType > 0) {
            builderMap[localTypeOf(ChatMessageType.MSG_TYPE_TEXT.value)]?.build(context)
                ?: throw IllegalArgumentException("Builder is null")
        } else {
            builderMap[remoteTypeOf(ChatMessageType.MSG_TYPE_TEXT.value)]?.build(context)
                ?: throw IllegalArgumentException("Builder is null")
        }
    }

    /**
     * For a type constant of 3, local gives 4 and remote gives -4, so for non-negative constants
     * the two never collide and never reach zero.
     */
    private fun localTypeOf(constant: Int): Int = constant * 1 + 1
    private fun remoteTypeOf(constant: Int): Int = constant * -1 - 1
}

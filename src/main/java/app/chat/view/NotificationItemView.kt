/*
 * Renders a chat notification row by keeping one child view inside a notification container,
 * chosen by the message's notification type. The constructor inflates the item layout once. Each
 * bind reuses the existing child when it already matches; otherwise it clears the container, adds
 * a fresh child, and passes the message to it through NotificationItemBinder. Messages that are
 * not notifications leave the row untouched.
 */
package app.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import app.adapter.DiffViewHolder
import app.adapter.ItemClickListener
import com.deliverynow.R
import com.dalveren.foody.driver.im.message.ChatMessage2
import com.dalveren.foody.driver.im.message.ChatNotificationMessage
import com.dalveren.protocol.shop.ChatNotificationType
import foody.vn.deliverynow.ViewIds

class NotificationItemView : LinearLayout, DiffViewHolder<ChatMessage2> {
    /**
     * One params object is shared by every child added to the container; it fills the width and
     * wraps the height.
     */
    private val matchWidthParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * Inflating here means the container exists before any bind looks it up.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = View.inflate(getContext(), R.layout.chat_notification_item_view, null)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(view)
    }

    override fun bindDataWithPrevious(data: ChatMessage2, preItemData: ChatMessage2?) {
        if (data is ChatNotificationMessage) {
            // Three end-of-conversation types share one view. For example, a delivered order and a
            // cancelled one both show an ended view, each filled from its own message.
            when (data.notifyType) {
                ChatNotificationType.NOTI_TYPE_CHAT_ENDED.value, ChatNotificationType.NOTI_TYPE_ORDER_DELIVERED.value, ChatNotificationType.NOTI_TYPE_ORDER_CANCELED.value -> {
                    // The lookup is cast without a null check, so the layout must hold
                    // noti_container as a FrameLayout.
                    val container = findCachedView(ViewIds.noti_container) as FrameLayout
                    // A recycled row that already holds an ended view keeps it instead of creating
                    // a new one.
                    val view = container.children.firstOrNull { it is ChatEndedView }
                    val chatEndedView = view ?: run {
                        // Removes any reminder view first, so the container holds only one child
                        // at a time.
                        container.removeAllViews()
                        val endedView = ChatEndedView(context)
                        container.addView(endedView, matchWidthParams)
                        endedView
                    }
                    (chatEndedView as NotificationItemBinder).bindNotification(data)
                }
                ChatNotificationType.NOTI_TYPE_REMINDER.value -> {
                    val container = findCachedView(ViewIds.noti_container) as FrameLayout
                    val view = container.children.firstOrNull { it is ChatReminderView }
                    val chatReminderView = view ?: run {
                        container.removeAllViews()
                        val reminderView = ChatReminderView(context)
                        container.addView(reminderView, matchWidthParams)
                        reminderView
                    }
                    (chatReminderView as NotificationItemBinder).bindNotification(data)
                }
                else -> {
                    (findCachedView(ViewIds.noti_container) as FrameLayout).removeAllViews()
                }
            }
        }
    }

    /**
     * Rows have no click handling.
     */
    override fun bindListener(listener: ItemClickListener<ChatMessage2>?, position: Int) = Unit

    override fun getView(): View = this

    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}

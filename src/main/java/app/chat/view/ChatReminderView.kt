/*
 * Shows a system reminder in a chat. The layout is inflated into this frame on construction.
 * bindNotification reads the notification's extraJson as HTML and hands the styled text to a
 * ChatReminderMsgView, which is found by id and kept in a cache.
 */
package app.chat.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.deliverynow.R
import com.dalveren.foody.driver.im.message.ChatNotificationMessage
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ui.view.ChatReminderMsgView

class ChatReminderView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr),  NotificationItemBinder
{

    private val viewCache = mutableMapOf<Int, View?>()

    // A null extraJson becomes an empty string, so the reminder shows no text instead of failing
    // on null.
    override fun bindNotification(data: ChatNotificationMessage) {
        (findCachedView(ViewIds.reminder_content) as ChatReminderMsgView)
            .setContentText(Html.fromHtml(data.extraJson?:""))
    }

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val itemView: View = View.inflate(context, R.layout.chat_msg_system_reminder, null)
        addView(itemView)
    }



    private fun findCachedView(@IdRes viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

}

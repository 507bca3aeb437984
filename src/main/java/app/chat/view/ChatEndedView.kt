/*
 * Shows the system line that closes a chat: a fixed message when the order was delivered or
 * cancelled, or, for the chat-ended notice, a tip whose trailing help-centre name is a tappable
 * link. Construction inflates the item layout into this frame. bindNotification then picks the
 * text by notifyType and writes it into one cached text view. showEndedTip builds the link text
 * and pairs it with ClickableLinkMovementMethod so the span receives taps.
 */
package app.chat.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import core.AppContextHolder
import com.deliverynow.R
import com.dalveren.android.base.roboto.widget.RobotoTextView
import com.dalveren.foody.driver.im.message.ChatNotificationMessage
import com.dalveren.protocol.shop.ChatNotificationType
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ChatHelper
import foody.vn.deliverynow.utils.ToastUtil

class ChatEndedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), NotificationItemBinder {

    private val viewCache = mutableMapOf<Int, View>()

    override fun bindNotification(data: ChatNotificationMessage) {
        // Notification types other than these three leave the text view unchanged.
        if (data.notifyType == ChatNotificationType.NOTI_TYPE_ORDER_DELIVERED.value) {
            (findCachedView(ViewIds.tv_chat_notification_text) as RobotoTextView).text =
                context.getString(R.string.chat_sys_notification_msg_order_delivered)
        } else if (data.notifyType == ChatNotificationType.NOTI_TYPE_ORDER_CANCELED.value) {
            (findCachedView(ViewIds.tv_chat_notification_text) as RobotoTextView).text =
                context.getString(R.string.chat_sys_notification_msg_order_cancel)
        } else if (data.notifyType == ChatNotificationType.NOTI_TYPE_CHAT_ENDED.value) {
            showEndedTip()
        }
    }

    init {
        // Inflating here means the child views exist before any bind call looks them up by id.
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val itemView = inflate(context, R.layout.chat_ended_item_view, null)
        addView(itemView)
    }

    private fun findCachedView(@IdRes viewId: Int): View? {
        // Returns the cached view, or looks it up once and stores it. A null result is not stored,
        // so a missing id is searched again on every call.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    fun showEndedTip() {

        // Without help-centre content, the plain chat-ended text is shown and no link or movement
        // method is set up.
        if (ChatHelper.hasHelpCenterContent()) {
            val helpCenterText = context.getString(R.string.dn_help_centre)
            val fullText =
                context.getString(R.string.chat_hide_chat_box_read_only_tip, helpCenterText)

            // The span covers the last helpCenterText.length characters. For example, a
            // 60-character tip ending in an 11-character help-centre name gets a link on offsets
            // 49 to 60. The text view needs ClickableLinkMovementMethod for taps on that span to
            // reach onClick.
            val spanText = Spannable.Factory.getInstance().newSpannable(fullText)
            var clickSpan: ClickableSpan = object : ClickableSpan() {

                // Opens the order detail when conversation info can be read from the tapped view's
                // context. Otherwise it shows a short server-error toast through the application
                // context. If that context is not an Activity, openOrderDetail receives null.
                override fun onClick(widget: View) {
                    ChatHelper.getConvInfo(widget.context)?.let {
                        ChatHelper.openOrderDetail(widget.context as? Activity, it)
                    } ?: kotlin.run {
                        ToastUtil.makeToast(
                            AppContextHolder.getContext(), widget.context.getString(R.string.server_error),
                            Toast.LENGTH_SHORT
                        )
                    }
                }

                // Draws the link in chat_link_text_color with no underline, overriding the default
                // link look.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color =
                        ContextCompat.getColor(context, R.color.chat_link_text_color)
                }
            }

            // the help centre text at the end of the tip is clickable
            spanText.setSpan(
                clickSpan,
                fullText.length - helpCenterText.length,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            (findCachedView(ViewIds.tv_chat_notification_text) as RobotoTextView).text = spanText
            (findCachedView(ViewIds.tv_chat_notification_text) as RobotoTextView).movementMethod =
                ClickableLinkMovementMethod()
        } else {
            (findCachedView(ViewIds.tv_chat_notification_text) as RobotoTextView).text =
                context.getString(R.string.chat_with_driver_end)
        }
    }

}

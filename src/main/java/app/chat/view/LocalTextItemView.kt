/*
 * Shows one chat text message in a view whose layout is inflated by initLayout, which must run
 * before bindData so the text view exists. The local flag chosen at inflate time picks white or
 * the remote text colour. A cached lookup finds the text view, and a long press on it copies its
 * text to the clipboard and shows a toast.
 */
package app.chat.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.adapter.DataViewHolder
import app.adapter.ItemClickListener
import com.deliverynow.R
import com.dalveren.android.base.roboto.widget.RobotoTextView
import com.dalveren.foody.driver.im.message.ChatTextMessage
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.utils.ToastUtil

@Suppress("LeakingThis")
class LocalTextItemView : LinearLayout, DataViewHolder<ChatTextMessage> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Read at bind time but set only by initLayout, so a view reused for the other side must be
     * initialised again.
     */
    private var isLocal = false
    override fun bindData(data: ChatTextMessage) {
        val color = if (isLocal) {
            context.resources.getColor(R.color.white)
        } else {
            context.resources.getColor(R.color.chat_remote_text_color)
        }
        // If the layout has no such id, the lookup returns null and each of these three calls is
        // skipped without error.
        findCachedView<RobotoTextView>(ViewIds.tv_text)?.setTextColor(color)
        findCachedView<RobotoTextView>(ViewIds.tv_text)?.text = data.displayText
        // The listener is replaced on every bind. Returning true consumes the long press, so no
        // click follows it.
        findCachedView<RobotoTextView>(ViewIds.tv_text)?.setOnLongClickListener {
            copyText()
            true
        }
    }

    private fun copyText() {
        (if (context == null) null else context.getSystemService(Context.CLIPBOARD_SERVICE)).let {
            it as? ClipboardManager
        }?.apply {
            return@apply setPrimaryClip(
                ClipData.newPlainText(
                    "chatTextMsg", findCachedView<RobotoTextView>(ViewIds.tv_text)?.text
                )
            )
        }
        ToastUtil.showToastByText(context, context.getString(R.string.chat_copy_text_toast), 0)
    }

    /**
     * Returns this view itself, not the inflated root, so the caller receives the holder.
     */
    fun initLayout(isLocal: Boolean): View {
        this.isLocal = isLocal
        val rootView = View.inflate(context, R.layout.chat_text_item_view, null)
        removeAllViews()
        viewCache.clear()
        addView(rootView)
        return this
    }

    /**
     * Clicks are not forwarded; the long-press copy set in bindData is the only interaction.
     */
    override fun bindListener(listener: ItemClickListener<ChatTextMessage>?, position: Int) = Unit

    /**
     * The cache is cleared whenever initLayout inflates again, so lookups reach the new views.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }
}

/*
 * Shows a reminder message in a FrameLayout: the constructor inflates item_chat_reminder_msg into
 * it, and setContentText writes text into that layout's tv_content view, found through a small
 * id-to-view cache.
 */
package foody.vn.deliverynow.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.deliverynow.R
import com.dalveren.android.base.roboto.widget.RobotoTextView
import foody.vn.deliverynow.ViewIds

class ChatReminderMsgView : FrameLayout {

    private val views = HashMap<Int, View?>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        addView(inflate(context, R.layout.item_chat_reminder_msg, null))
    }

    /**
     * Null results are not kept, so a missing view is searched for again on every call.
     */
    private fun findCachedViewById(viewId: Int): View? {
        if (views[viewId] == null) {
            views[viewId] = findViewById(viewId)
        }
        return views[viewId]
    }

    fun setContentText(data: CharSequence?) {
        findCachedViewById(ViewIds.tv_content).let { it as RobotoTextView }.text = data
    }
}

package foody.vn.deliverynow.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import foody.vn.deliverynow.chat.ui.viewbuilder.ViewBuilder

/**
 * Builds one fast-reply chip: a single-line text view that FastReplyAdapter fills with the reply.
 */
class FastReplyViewBuilder : ViewBuilder {

    override fun build(context: Context): View {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        return AppCompatTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            maxLines = 1
        }
    }
}

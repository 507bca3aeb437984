/*
 * Builds a chat row by wrapping a content view from a subclass in a local or remote message item
 * view, chosen by the isLocal flag given at construction.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import android.content.Context
import android.view.View
import app.chat.view.LocalMessageView
import app.chat.view.RemoteTextItemView
import ui.message.BaseMessageItemView

abstract class BaseViewBuilder(private val isLocal: Boolean) : ViewBuilder {

    override fun build(context: Context): View {
        val itemView: BaseMessageItemView = if (isLocal) {
            LocalMessageView(context)
        } else {
            RemoteTextItemView(context)
        }
        itemView.getView()
        itemView.setContentView(createContentView(context))
        return itemView
    }

    /**
     * Lets subclasses read the private flag when building their content.
     */
    fun getLocal(): Boolean {
        return isLocal
    }

    abstract fun createContentView(context: Context): View
}

/*
 * Builds a notification row with no local or remote wrapper, so the same view serves both sides.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import android.content.Context
import android.view.View
import app.chat.view.NotificationItemView

class NotificationViewBuilder : ViewBuilder {
    override fun build(context: Context): View {
        return NotificationItemView(context).getView()
    }
}

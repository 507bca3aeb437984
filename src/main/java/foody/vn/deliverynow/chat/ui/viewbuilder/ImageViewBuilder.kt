/*
 * Supplies an ImageMessageView laid out for this builder's side as the content of a
 * BaseViewBuilder row.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import android.content.Context
import android.view.View
import app.chat.view.ImageMessageView

class ImageViewBuilder(isLocal: Boolean) : BaseViewBuilder(isLocal) {
    override fun createContentView(context: Context): View {
        return ImageMessageView(context).inflateLayout(getLocal())
    }
}

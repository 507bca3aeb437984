/*
 * Common contract for creating one chat row view from a context.
 */
package foody.vn.deliverynow.chat.ui.viewbuilder

import android.content.Context
import android.view.View

interface ViewBuilder {
    fun build(context: Context): View
}

/*
 * Shows the message of a ToastData2 as a toast, using an empty string when it is null.
 */
package app.message

import android.content.Context
import app.call.action.ActionHandler
import toast.showToast
import toastmodel.ToastData2

class ToastMessageHandler : ActionHandler {
    override fun handle(context: Context, data: ToastData2) {
        showToast(context, data.message.orEmpty())
    }
}

package app.message

import actiondata.ToastData
import android.content.Context
import android.widget.Toast
import app.call.action.ActionHandler
import toast.ToastUtils

/**
 * Shows data.message as a short toast. There is no result or error path.
 */
class ToastMessageHandler : ActionHandler {
    override fun handle(context: Context, data: ToastData) {
        ToastUtils.show(context, data.message, Toast.LENGTH_SHORT)
    }
}

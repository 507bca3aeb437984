/*
 * Shows a toast as an AlertDialog that wraps the request's inflated view, with a transparent
 * background and no dimming. Its window takes neither focus nor touches. createView keeps the
 * dialog so that dismissToast can close it and drop the reference. Any exception during creation
 * returns null, which makes show report failure.
 */
package app.toast

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.dalveren.design.toast.ToastRequest

class DialogToast(request: ToastRequest, onDurationComplete: (Long) -> Unit)
    : BaseToast(request, onDurationComplete) {
    private var dialog: Dialog? = null

    override fun dismissToast() {
        // Exceptions from dismiss are swallowed, and dialog then stays set.
        try {
            dialog?.dismiss()
            dialog = null
        } catch (e: Exception) {
        }
    }

    override fun createView(activity: Activity): View? {
        try {
            val contentView = request.inflatePredicate(activity, request.msg, request.iconResId)
            val alertDialog = AlertDialog.Builder(activity)
                .setView(contentView)
                .create()
            val window = alertDialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // These flags let key and touch input reach the activity beneath.
                it.addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
            alertDialog.show()
            dialog = alertDialog
            return contentView
        } catch (e: Exception) {
            return null
        }
    }
}

/*
 * Builds custom toasts from an inflated layout instead of the default toast view. The resource-id
 * and text entry points both lead into showIconToast, which sets duration, position, text and an
 * optional success or error icon, then shows the toast. makeToast only builds a text toast and
 * leaves showing it to the caller.
 */
package foody.vn.deliverynow.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.deliverynow.R
import com.dalveren.android.base.roboto.widget.RobotoTextView
import foody.vn.deliverynow.ViewIds

object ToastUtil {

    enum class ToastIconType {
        SUCCESS,
        ERROR
    }

    fun makeToast(context: Context, text: String, time: Int): Toast {
        // The toast is tied to the application context, while the layout is inflated with the
        // caller's context.
        val ctx = context.applicationContext
        val toast = Toast(ctx)
        toast.duration = time
        // Inflated without a parent, so layout parameters on the root view are ignored.
        val view = LayoutInflater.from(context).inflate(R.layout.base_toast, null)
        // Looked up through ViewIds.toast_text, whereas showIconToast uses R.id.toast_text.
        val tvToast = view.findViewById<RobotoTextView>(ViewIds.toast_text)
        // If the layout lacks this view, the text is left unset without an error.
        tvToast?.text = text
        toast.view = view
        return toast
    }

    fun showToastById(context: Context, textResId: Int, time: Int, iconType: ToastIconType? = null,
                      gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        showToastByText(context, context.getString(textResId), time, iconType, gravity, xOffset, yOffset)
    }

    fun showToastByText(ctx: Context, text: String, time: Int, iconType: ToastIconType? = null,
                        gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        showIconToast(ctx, R.layout.base_toast, text, time, iconType, gravity, xOffset, yOffset)
    }

    fun showIconToast(ctx: Context, viewRes: Int, text: String,
                      time: Int, iconType: ToastIconType?,
                      gravity: Int, xOffset: Int, yOffset: Int) {
        val context = ctx.applicationContext
        val toast = Toast(context)
        toast.duration = time
        // Reached through the two show helpers, the defaults centre the toast with no offset.
        toast.setGravity(gravity, xOffset, yOffset)
        val layoutInflater = LayoutInflater.from(context)
        val layout = layoutInflater.inflate(viewRes, null)

        val tv = layout.findViewById<TextView>(R.id.toast_text)
        tv?.text = text
        // A null iconType leaves the icon view as the layout defines it; only a set type makes it
        // visible.
        val icon: Int? = when(iconType) {
            null -> null
            ToastIconType.SUCCESS -> R.drawable.icon_toast_success
            ToastIconType.ERROR -> R.drawable.icon_toast_error
        }
        if (icon != null) {
            layout.findViewById<ImageView>(R.id.toast_icon)?.let { v ->
                v.visibility = View.VISIBLE
                v.setImageResource(icon)
            }
        }
        toast.view = layout
        toast.show()
    }
}

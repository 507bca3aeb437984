package utils

import android.content.Context

object ToastHelper {
    /**
     * A short toast with the message; the icon id is accepted but not drawn.
     */
    @JvmStatic
    fun showToast(context: Context, message: String, iconRes: Int) {
        toast.showToast(context, message)
    }
}

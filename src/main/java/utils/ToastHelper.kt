package utils

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /**
     * A short toast with the message; the icon id is accepted but not drawn.
     */
    @JvmStatic
    fun showToast(context: Context, message: String, iconRes: Int) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }
}

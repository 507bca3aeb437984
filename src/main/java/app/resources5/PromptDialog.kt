package app.resources5

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A two-button prompt: the positive button reports onReady, the negative one (or a dismissal
 * without a choice) reports onFailed, exactly once per dialog.
 */
object PromptDialog {
    fun show(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes negative: Int,
        @StringRes positive: Int,
        listener: Listener
    ): AlertDialog {
        var answered = false
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ ->
                answered = true
                listener.onReady()
            }
            .setNegativeButton(negative) { _, _ ->
                answered = true
                listener.onFailed()
            }
            .setOnDismissListener {
                if (!answered) {
                    answered = true
                    listener.onFailed()
                }
            }
            .create()
        dialog.show()
        return dialog
    }
}

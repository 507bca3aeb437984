/*
 * Builds and shows a confirmation dialog that cannot be cancelled by tapping outside; each button
 * dismisses the dialog first and then passes the same dialog to its callback, and the title view
 * is hidden when no title is given.
 */
package com.pellavio.gallery.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import id.LayoutWarningDialogBinding

fun showConfirmDialog(
    context: Context,
    title: String?,
    message: String,
    negativeTitle: String,
    positiveTitle: String,
    onCancel: (Dialog) -> Unit,
    onAccept: (Dialog) -> Unit
) {
    val binding = LayoutWarningDialogBinding.inflate(LayoutInflater.from(context))
    val builder = AlertDialog.Builder(context)
    val dialog = builder.setCancelable(false).setView(binding.root).create()
    // The title bar is removed and the window background made transparent, so only the inflated
    // layout's own background is drawn.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

    binding.messageText.text = message
    binding.cancelButton.text = negativeTitle
    binding.okButton.text = positiveTitle
    binding.cancelButton.setOnClickListener {
        dialog.dismiss()
        onCancel(dialog)
    }
    binding.okButton.setOnClickListener {
        dialog.dismiss()
        onAccept(dialog)
    }

    // A null title collapses the view with GONE so it takes no space, and the text is then set to
    // null.
    binding.titleText.visibility = if (title == null) View.GONE else View.VISIBLE
    binding.titleText.text = title

    dialog.show()
}

package com.pellavio.gallery.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import id.LayoutWarningDialogBinding

/**
 * Both buttons dismiss the dialog first and then call their callback, which receives the already
 * dismissed dialog.
 */
fun Context.showConfirmDialog(
    title: String?,
    message: String,
    negativeTitle: String,
    positiveTitle: String,
    onCancel: (Dialog) -> Unit,
    onAccept: (Dialog) -> Unit
) {
    val binding = LayoutWarningDialogBinding.inflate(LayoutInflater.from(this))
    val builder = AlertDialog.Builder(this)
    val dialog = builder.setCancelable(false).setView(binding.root).create()
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // A transparent window background lets only the inflated layout's own background show.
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

    // A null title hides the title view instead of leaving an empty gap.
    binding.tvTitle.visibility = if (title == null) View.GONE else View.VISIBLE
    binding.tvTitle.text = title

    dialog.show()
}

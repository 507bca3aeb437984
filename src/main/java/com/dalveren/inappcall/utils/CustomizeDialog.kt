package com.dalveren.inappcall.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * A dialog on the given layout whose texts, visibilities and button actions are set by view id.
 * A button closes the dialog before running its action.
 */
class CustomizeDialog(context: Context, @LayoutRes layoutId: Int) : Dialog(context) {

    init {
        setContentView(layoutId)
    }

    fun setText(@IdRes viewId: Int, @StringRes textId: Int): CustomizeDialog {
        findViewById<TextView>(viewId)?.setText(textId)
        return this
    }

    fun setVisibility(@IdRes viewId: Int, visibility: Int): CustomizeDialog {
        findViewById<View>(viewId)?.visibility = visibility
        return this
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: ((View) -> Unit)?): CustomizeDialog {
        findViewById<View>(viewId)?.setOnClickListener { view ->
            dismiss()
            listener?.invoke(view)
        }
        return this
    }
}

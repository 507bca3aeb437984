/*
 * Adapts a (View) -> Unit function to View.OnClickListener by calling it with the clicked view.
 */
package com.dalveren.design.actionbar

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit): View.OnClickListener {
    override fun onClick(v: View) {
        this.function(v)
    }
}

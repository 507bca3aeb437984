package com.dalveren.android.base.roboto

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.devspark.robototextview.RobotoTypefaces

/** Applies the Roboto typeface named by a view's XML attributes (robototextview's attributes). */
internal object RobotoViewHelper {
    fun applyFont(textView: TextView, context: Context, attrs: AttributeSet?) {
        RobotoTypefaces.setUpTypeface(textView, context, attrs)
    }
}

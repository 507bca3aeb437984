/*
 * Outside edit mode, this text view lets RobotoViewHelper apply its font. It then multiplies the
 * inflated text size once by the stored font scale, in pixels because textSize returns pixels.
 * Later setTextSize calls are not scaled.
 */
package com.dalveren.android.base.roboto.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.dalveren.android.base.roboto.RobotoFontConfig
import com.dalveren.android.base.roboto.RobotoViewHelper

open class RobotoTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        if (!isInEditMode) {
            RobotoViewHelper.applyFont(this, context, attrs)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * RobotoFontConfig.getFontScale().value)
    }

    /**
     * Subclasses cannot override this, including the call made during construction.
     */
    final override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
    }
}

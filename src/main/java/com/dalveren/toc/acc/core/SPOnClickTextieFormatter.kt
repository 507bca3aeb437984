/*
 * Formatter that turns a text into an immutable SpannedString whose whole length is one
 * ClickableSpan. The span calls clickListener with the clicked view and draws without an
 * underline. When clickableColor is non-null, a ForegroundColorSpan over the same range colors the
 * text. The secondary constructor takes that color from the sp_link color resource. An empty input
 * gives an empty result with no spans.
 */
package com.dalveren.toc.acc.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dalveren.toc.acc.R
import textie.Formatter

/**
 * Makes the whole text clickable, optionally colored with [clickableColor].
 *
 * @property clickListener Call back for when the hyperlink is clicked.
 */
internal class SPOnClickTextieFormatter(
    private val clickableColor: Int?,
    private val clickListener: (view: View) -> Unit
) : Formatter<CharSequence, SpannedString> {

    /**
     * The color is resolved once here, so later theme or resource changes do not affect this
     * instance.
     */
    constructor(context: Context, clickListener: (view: View) -> Unit) : this(
        ContextCompat.getColor(context, R.color.sp_link), clickListener
    )

    override fun format(value: CharSequence): SpannedString {
        if (TextUtils.isEmpty(value)) {
            return SpannedString("")
        }

        val clickSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super sets the default link styling first, and only the underline is switched
                // off afterwards.
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                clickListener(widget)
            }
        }

        val colorSpan = if (clickableColor != null) {
            ForegroundColorSpan(clickableColor)
        } else {
            null
        }

        val spannableString = SpannableString(value).apply {
            // Both spans cover index 0 to value.length, for example 0 to 5 for "Terms".
            setSpan(clickSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (colorSpan != null) {
                setSpan(colorSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Copying into a SpannedString keeps the spans but makes the result read-only.
        return SpannedString(spannableString)
    }
}

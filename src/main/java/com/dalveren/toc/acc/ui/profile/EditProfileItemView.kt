/*
 * Builds a settings-style row that shows a title, a value and an optional right arrow, and can be
 * set up from XML attributes or from code. Each public property stores its value and pushes it
 * straight into its child view, so changing one at runtime updates the row at once. During
 * construction the container styling is applied first, and then the XML attributes are read and
 * passed through those same setters.
 */
package com.dalveren.toc.acc.ui.profile

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.dalveren.toc.acc.R
import androidx.core.content.ContextCompat
import com.dalveren.android.foody.kit.ui.DimenUtils.dpToPx

internal class EditProfileItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This must stay above the init block, because Kotlin runs initializers in the order they are
     * written and the setters called from init use this binding.
     */
    private val binding = com.dalveren.toc.acc.databinding.SpLayoutEditProfileItemBinding.inflate(android.view.LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            binding.tvValue.text = value
        }

    @get:ColorInt
    @setparam:ColorInt
    var valueTextColor: Int = 0
        set(value) {
            field = value
            binding.tvValue.setTextColor(value)
        }

    var arrowVisible: Boolean = false
        set(value) {
            field = value
            binding.imvRightArrow.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The property initializers above do not call their setters, so the child views get their
     * values only from the assignments below.
     */
    init {
        initContainer()

        context.obtainStyledAttributes(attrs, R.styleable.EditProfileItemView).run {
            title = getString(R.styleable.EditProfileItemView_title)
            value = getString(R.styleable.EditProfileItemView_value)
            valueTextColor = getColor(
                R.styleable.EditProfileItemView_valueTextColor,
                ContextCompat.getColor(context, R.color.sp_black_26)
            )
            arrowVisible = getBoolean(R.styleable.EditProfileItemView_arrowVisible, false)
            recycle()
        }
    }

    private fun initContainer() {
        setBackgroundResource(R.drawable.sp_tocaccsdk_bg_bottom_border_white_highlight)
        setMinimumHeight(dpToPx(context, 48))

        val paddingHorizontal = dpToPx(context, 12)
        val paddingVertical = dpToPx(context, 16)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }
}

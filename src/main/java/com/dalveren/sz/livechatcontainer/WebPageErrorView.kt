/*
 * Inflates its own error layout into this LinearLayout, keeps references to the image, title,
 * message and retry views, and lets callers attach a retry handler.
 */
package com.dalveren.sz.livechatcontainer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import livechat.webpage.DrawableRes
import livechat.webpage.IdRes
import livechat.webpage.LayoutRes

class WebPageErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view fields: Kotlin runs init blocks and property initializers in
     * declaration order, so the lookups below need the layout inflated first.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(LayoutRes.web_page_error_view, this)
    }

    private val errorImage: ImageView = findViewById(IdRes.errorIv)
    private val errorTitle: TextView = findViewById(IdRes.errorTitleTv)
    private val errorMessage: TextView = findViewById(IdRes.errorMessageTv)
    private val retryButton: View = findViewById(IdRes.retryBtn)

    var networkErrorImage: Drawable? =
        ResourcesCompat.getDrawable(context.resources, DrawableRes.ic_web_error_120, null)
    /**
     * Starts as the same Drawable object as networkErrorImage; reassigning either property later
     * leaves the other unchanged.
     */
    var webErrorImage: Drawable? = networkErrorImage

    var networkConnect: Boolean = true

    fun setOnRetryClickListener(onClickListener: OnClickListener) {
        retryButton.setOnClickListener(onClickListener)
    }
}

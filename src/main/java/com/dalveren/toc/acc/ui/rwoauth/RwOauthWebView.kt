package com.dalveren.toc.acc.ui.rwoauth

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The OAuth page's web view; contentTop is how far its content is scrolled down, so the sheet
 * stays expanded while the page is not at its top.
 */
class RwOauthWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    val contentTop: Int
        get() = scrollY
}

package com.dalveren.android.foody.kit.ui

import android.content.Context
import app.video.DisplayUtils2

/**
 * Screen size and dp conversion for the app's own views.
 */
object DisplayUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = DisplayUtils2.dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)
}

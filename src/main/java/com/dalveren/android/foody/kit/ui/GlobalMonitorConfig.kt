package com.dalveren.android.foody.kit.ui

import android.content.Context

/**
 * Screen metrics the floating bars lay themselves out by.
 */
object GlobalMonitorConfig {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = DisplayUtils.dp2px(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DisplayUtils.getScreenWidth(context)
}

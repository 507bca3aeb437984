package com.dalveren.android.foody.kit.ui

import android.content.Context

object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = DisplayUtils.dp2px(context, dp)
}

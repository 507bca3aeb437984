package com.dalveren.sz.drc.utils

import android.content.Context

object DimenUtils {
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

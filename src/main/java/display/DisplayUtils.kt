package display

import android.content.res.Resources

/** Converts density-independent sizes to pixels on the current display. */
object DisplayUtils {
    @JvmStatic
    fun dp2Px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

package display

import android.content.res.Resources

/** Converts a density-independent size to pixels on the current display, without rounding. */
fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

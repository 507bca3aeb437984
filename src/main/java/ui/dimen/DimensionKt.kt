/*
 * Converts dp to px by the system display density: 2f at density 3 gives 6f.
 */
package ui.dimen

import android.content.res.Resources

fun Float.dpToPx(): Float =
    this * Resources.getSystem().displayMetrics.density

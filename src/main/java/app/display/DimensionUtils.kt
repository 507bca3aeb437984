/*
 * Converts dp to pixels with the context's display density, rounding by adding 0.5 before
 * truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package app.display

import android.content.Context

fun Context.dpToPx(sizeInDp: Int): Int {
    val density = resources.displayMetrics.density
    return (sizeInDp * density + 0.5f).toInt()
}

/*
 * Scales a float dp value by the system display density without rounding, so 4f at density 2 gives
 * 8f.
 */
package app.display

import android.content.res.Resources

fun Float.dpToPxFloat(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this * density
}

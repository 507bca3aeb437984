/*
 * Reads the platform status bar height in dp and converts between pixels and dp using the display
 * density. If the resource is missing or the lookup throws, the height falls back to 33 dp.
 */
package com.pellavio.react.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

fun Context.getStatusBarHeightDp(): Int {
    try {
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.pxToDp(resources.getDimensionPixelSize(resourceId))
        } else {
            33
        }
    } catch (e: Exception) {
        return 33
    }
}

fun Context.getStatusBarHeightPx(): Int {
    return resources.dpToPx(getStatusBarHeightDp()).toInt()
}

fun Resources.pxToDp(pxValue: Int): Int {
    val density = this.displayMetrics.density
    // For example, 72 px at density 3.0 gives 24 dp, and 73 px rounds to 24 as well.
    return (pxValue / density).roundToInt()
}

fun Resources.dpToPx(dpValue: Int): Float {
    val density = this.displayMetrics.density
    return dpValue * density
}

/*
 * Small Context and Resources helpers: the status-bar height in dp, read from the platform dimen
 * resource; the app's label; and px-to-dp conversion with rounding.
 */
package app.utils

import android.content.Context
import android.content.res.Resources
import com.dalveren.android.log.impl.logError
import kotlin.math.roundToInt

/**
 * 返回 statusBar 高度
 */
fun Context.getStatusBarHeight(): Int {
    // Fallback returned when the resource is missing or the lookup throws.
    var result = 33
    try {
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        if (resourceId > 0) {
            result = resources.pxToDp(resources.getDimensionPixelSize(resourceId))
        }
    } catch (e: Exception) {
        logError("AndroidUtils") { e.message ?: "" }
    }
    return result
}

fun Context.getAppName(): CharSequence {
    return applicationInfo.loadLabel(packageManager)
}

/**
 * Example: 66 px at density 2.0 gives 33 dp; 5 px at 3.0 gives 1.67, which rounds to 2.
 */
fun Resources.pxToDp(px: Int) = (px / displayMetrics.density).roundToInt()

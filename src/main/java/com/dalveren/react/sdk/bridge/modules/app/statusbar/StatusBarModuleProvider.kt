/*
 * Implements status bar styling and height lookup against the Android window and system resources.
 * Styling toggles the light status bar flag on the decor view on API 23 and above, and does
 * nothing below that. The height comes from the system status_bar_height dimension when that
 * resource is found. Otherwise it falls back to 24 on API 23 and above, or 25 below, and it also
 * falls back when reading the resource throws.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View

class StatusBarModuleProvider(private val context: Context) : IStatusBarModuleProvider {

    companion object {
        private const val DEFAULT_STATUS_BAR_HEIGHT = 25
        private const val DEFAULT_STATUS_BAR_HEIGHT_M = 24
    }

    override fun configureStatusBarStyle(activity: Activity, style: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            // Posting to the decor view runs the flag change on the UI thread, because bridge
            // methods are not called on the main thread.
            decorView.post {
                val systemUiVisibility = decorView.systemUiVisibility
                // Style 0 sets the light status bar flag and any other value clears it. The
                // bitwise or and the and with the inverse leave all other visibility flags
                // unchanged.
                if (style == 0) {
                    decorView.systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    override val statusBarHeight: Int
        get() {
            try {
                val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    val value = TypedValue()
                    context.resources.getValue(resourceId, value, true)
                    // complexToFloat returns the dimension's number in its declared unit, not
                    // converted to pixels; for example, a 24dp resource yields 24.
                    return TypedValue.complexToFloat(value.data).toInt()
                }
            } catch (ignored: Exception) {
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DEFAULT_STATUS_BAR_HEIGHT_M
            } else DEFAULT_STATUS_BAR_HEIGHT
        }

}

/*
 * Wraps an activity to set its requested orientation and to forward tracking calls to a
 * ScreenTracker. startTracking locks the orientation before reporting, while pauseTracking and
 * resumeTracking just call through to the tracker.
 */
package foody.vn.deliverynow.ui

import android.content.pm.ActivityInfo
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.tracking4.ScreenTracker

class ActivityOrientationHelper(private val activity: AppCompatActivity,
                                val frbSourceTracking: ScreenTracker) {

    /**
     * Reads windowIsTranslucent from the activity theme, defaulting to false when the attribute is
     * absent. Any throwable while reading counts as translucent, so on API 26 a failure leads
     * lockOrientation to the unspecified branch.
     */
    fun isWindowTranslucent() = try {
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(
                android.R.attr.windowIsTranslucent))
        attrs.getBoolean(0, false)
    } catch (e: Throwable) {
        true
    }

    fun startTracking() {
        lockOrientation()
        frbSourceTracking.reportExit()
    }

    fun lockOrientation() {
        // Translucent windows on API 26 keep an unspecified orientation, everything else is portrait
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun pauseTracking() {
        frbSourceTracking.reportCode()
    }

    fun resumeTracking() {
        frbSourceTracking.reportScreen()
    }
}

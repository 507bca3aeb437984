/*
 * Holds a screen's activity, section list and optional section, and forwards them to the shared
 * screen stack tracker.
 */
package app.tracking4

import android.app.Activity
import com.pellavio.common.utils.FrbSourceTrackingManager.ScreenNames.SectionName
import app.screen.ScreenTracker as ScreenStackTracker

class ScreenTracker(
    val activity: Activity,
    val sections: Array<String>,
    val section: SectionName?,
) {

    fun reportExit() {
        // A null section passes a null code to pushIfChanged.
        ScreenStackTracker.pushIfChanged(this.section?.code)
    }

    fun reportCode() {
        section?.let {
            ScreenStackTracker.popTo(it.code)
        }
    }

    fun reportScreen() {
        section?.let {
            ScreenStackTracker.reportScreen(activity, it.name)
        }
        // Runs even without a section, popping to every listed section and then resetting the tab
        // stack with null.
        ScreenStackTracker.popToAll(*sections)
        ScreenStackTracker.resetTabStack(null)
    }

}

package navigation

import android.app.Activity
import app.placeholder.Placeholder

/**
 * Receives the live-chat SDK's page requests: open a page, or replace the current one.
 */
interface NavigatorCallback {
    fun openPage(activity: Activity?, msg: Placeholder, url: String)
    fun replacePage(activity: Activity?, msg: Placeholder, url: String)
}

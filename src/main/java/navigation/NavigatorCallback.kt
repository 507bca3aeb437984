package navigation

import android.app.Activity
import app.placeholder.Placeholder
import com.google.gson.JsonObject

/**
 * Receives the live-chat SDK's page requests: open a page, replace the current one, or pop pages.
 */
interface NavigatorCallback {
    fun openPage(activity: Activity?, msg: Placeholder, url: String)
    fun replacePage(activity: Activity?, msg: Placeholder, url: String)
    fun pop(activity: Activity, data: JsonObject?, popCount: Int)
}

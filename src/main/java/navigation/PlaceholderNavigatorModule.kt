package navigation

import android.app.Activity
import app.placeholder.Placeholder
import com.dalveren.sdk.modules.ui.navigator.NavigatorModule

/**
 * The registry's navigator slot: hands every page request to the host's callback.
 */
class PlaceholderNavigatorModule(private val callback: NavigatorCallback) : NavigatorModule {
    fun openPage(activity: Activity?, msg: Placeholder, url: String) {
        callback.openPage(activity, msg, url)
    }

    fun replacePage(activity: Activity?, msg: Placeholder, url: String) {
        callback.replacePage(activity, msg, url)
    }
}

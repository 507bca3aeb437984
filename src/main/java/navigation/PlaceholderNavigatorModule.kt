package navigation

import android.app.Activity
import app.placeholder.Placeholder
import com.dalveren.sdk.modules.ui.navigator.NavigationPath
import com.dalveren.sdk.modules.ui.navigator.NavigatorModule
import com.google.gson.JsonObject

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

    /**
     * A web url opens as a page of the host; a React Native path or page takes the place of the
     * SDK's screen that asked for it (the params have no slot in the host's callback).
     */
    override fun navigate(activity: Activity, path: NavigationPath, params: JsonObject?) {
        if (path.type == NavigationPath.TYPE_WEB) {
            openPage(activity, Placeholder(), path.url)
        } else {
            replacePage(activity, Placeholder(), path.url)
        }
    }
}

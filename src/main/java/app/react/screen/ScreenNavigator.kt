/*
 * Reports screen names to the Firebase tracker provider through the React host's context. On
 * resume it sets a null screen request, and openScreen passes the request it is given. Both do
 * nothing when the host or its context is null. The init, pause and destroy hooks are empty.
 */
package app.react.screen

import app.firebase.bridge.FirebaseTrackerProvider2
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.HelperLifecycleListener
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import firebase.FirebaseSetScreenNameRequest

class ScreenNavigator(
    val host: IReactHost?,
    val provider: FirebaseTrackerProvider2
) : ReactBaseModuleHelper(),
    HelperLifecycleListener {

    override fun onInit() {
    }

    override fun onResume() {
        host?.context?.let {
            provider.setScreenName(it, null)
        }
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    fun openScreen(screenNameRequest: FirebaseSetScreenNameRequest) {
        host?.context?.let {
            provider.setScreenName(it, screenNameRequest)
        }
    }
}

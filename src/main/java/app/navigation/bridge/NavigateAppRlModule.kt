/*
 * Exposes a bridge call named "navigateAppRL" that hands the request's target and params to an
 * ActivityResultModule. Activity results reaching this module go to the same provider, so results
 * from screens it opens can be handled there.
 */
package app.navigation.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import fendato.ActivityResultModule
import app.navigation.request.NavigateAppRlRequest
import app.webbridge.BridgeModule

/**
 * Void as the response type means the module declares no result payload.
 */
class NavigateAppRlModule (context: Context, private val provider: ActivityResultModule) :
    BridgeModule<NavigateAppRlRequest, Void>(context,
        NavigateAppRlRequest::class.java,
        Void::class.java) {

    override fun onBridgeCalled(request: NavigateAppRlRequest?) {
        // A null request is dropped silently, with no navigation and no reply.
        if (request == null) return

        provider.forward(request.appRL, request.params, false)
    }

    override fun getModuleName(): String {
        return "navigateAppRL"
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }
}

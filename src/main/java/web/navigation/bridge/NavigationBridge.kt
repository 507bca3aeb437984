package web.navigation.bridge

import android.content.Context
import app.webbridge.BridgeModule
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest
import web.navigation.NavigationHandler

/**
 * The page's "navigate" call, handed to the navigation handler; a null request is ignored.
 */
class NavigationBridge(context: Context, private val handler: NavigationHandler) :
    BridgeModule<NavigateRequest, Void>(context, NavigateRequest::class.java, Void::class.java) {

    override fun getModuleName(): String = "navigate"

    override fun onBridgeCalled(request: NavigateRequest?) {
        if (request != null) {
            handler.navigate(context, request)
        }
    }
}

package navigation

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest
import webbridge.BridgeModule

/**
 * The web page's "navigate" call; subclasses decide where the url leads.
 */
abstract class BaseNavigateModule(context: Context) :
    BridgeModule<NavigateRequest, Void>(context, NavigateRequest::class.java, Void::class.java) {
    override fun getModuleName(): String = "navigate"
}

/*
 * Bridge module that logs the requested URL and hands the request's popSelf flag and URL to the
 * owner's onNavigate callback; a null request is only logged.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest
import monitor.GlobalMonitorConfig
import navigation.BaseNavigateModule

class NavigateModule2(
    context: Context,
    private val onNavigate: (popSelf: Boolean?, url: String) -> Unit
) : BaseNavigateModule(context) {
    override fun onBridgeCalled(request: NavigateRequest?) {
        GlobalMonitorConfig.log("Navigate: ${request?.url}")
        request?.let {
            onNavigate(request.popSelf(), request.url)
        }
    }
}

/*
 * Handles a web bridge call that closes the current screen through the navigator.
 * SecurityFuManager gets the call first and can stop it by returning true. Otherwise the request's
 * data string is parsed as a JSON object, tagged with source_url, and passed back as the pop
 * result.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.app.Activity
import app.navigator.core.JsonHelper2
import app.navigator.core.Navigator
import monitor.GlobalMonitorConfig
import webbridge.BaseBridgeCommand
import com.google.gson.JsonPrimitive
import com.dalveren.foody.network.captcha.SecurityFuManager
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest
import foody.vn.deliverynow.web.bridge.WebBridgeActivity

class MelriLioCommand(val activity: Activity, val navigator: Navigator, val sourceUrl: String) : BaseBridgeCommand(activity) {
    override fun onBridgeCalled(request: MelriLioRequest?) {
        GlobalMonitorConfig.log("MelriLio: data=${request?.data}")
        // The local name shadows the property, and the cast yields null for any other activity
        // type, so url is then null as well.
        val activity = this.activity as? WebBridgeActivity
        val url = activity?.getStartUri()
        if (SecurityFuManager.instance.onPopBridgeCalled(activity, url, request?.data)) return

        try {
            val obj = JsonHelper2.jsonParser.parse(request?.data).asJsonObject
            obj.add("source_url", JsonPrimitive(sourceUrl))
            navigator.pop(this.activity, obj)
        } catch (e: Exception) {
            // Malformed or non-object data throws here, and the screen is popped without a result.
            navigator.pop(this.activity)
        }
    }

}

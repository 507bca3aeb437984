package app.bridge.popview

import android.app.Activity
import jsonutil.GsonHolder
import mc.DeliveryApp
import webbridge.BaseBridgeCommand
import com.google.gson.JsonObject
import com.dalveren.navigator.options.PopOption
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest

class MelriLioHandler(private val activity: Activity) : BaseBridgeCommand(activity) {
    override fun onBridgeCalled(request: MelriLioRequest?) {
        // A null request is dropped without effect, so the caller never gets a pop or an error.
        if (request == null) {
            return
        }

        // Failures while parsing the data or popping the page are ignored.
        try {
            // The raw data string is parsed into JsonObject before popping; a parse failure skips the pop
            // entirely.
            val data = GsonHolder.gson.fromJson(request.data, JsonObject::class.java)
            // The request count goes into the pop option alongside the parsed data.
            (activity.application as DeliveryApp).getNavigator().pop(activity, data, PopOption.withCount(request.count))
        } catch (ignored: Exception) {
        }
    }
}

/*
 * Bridge module named viewDidDisappear. It ignores incoming calls, and each time the view is
 * hidden it emits an event with that name and no payload. If emitter is null, nothing is emitted.
 */
package app.bridge

import android.content.Context
import app.webbridge.BridgeModule
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

class ViewDidDisappearModule(
    context: Context
) : BridgeModule<Void, JsonObject>(context, Void::class.java, JsonObject::class.java) {

    override fun getModuleName() = "viewDidDisappear"

    override fun onBridgeCalled(request: Void?) {
    }

    override fun onHideView() {
        super.onHideView()
        emitter?.emit(
            BridgeMessage.forEvent(
                getModuleName(), null))
    }
}

/*
 * Bridge module named setHardwareAccelerated that switches the module's view, if any, between
 * hardware and software layer rendering.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.content.Context
import android.view.View
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.web.bridge.commands.request.HardwareAcceleratedRequest
import webbridge.BridgeModule

class WBHardwareAcceleratedModule(context: Context) :
    BridgeModule<HardwareAcceleratedRequest, Void>(context, HardwareAcceleratedRequest::class.java, Void::class.java) {

    companion object {
        private const val TAG = "WBHardwareAcceleratedModule"
    }

    override fun onBridgeCalled(request: HardwareAcceleratedRequest?) {
        LogManager.warn(TAG) { "enable: $request" }
        // Only an explicit enable of true selects hardware; a null request or a false or null flag
        // falls back to software layers.
        if (request?.enable == true) {
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun getModuleName(): String {
        return "setHardwareAccelerated"
    }
}

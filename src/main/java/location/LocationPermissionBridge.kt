package location

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.location.GetLocationRequest
import app.permissions.PermissionProvider
import app.webbridge.BridgeModule
import bridge.BridgeResult
import foody.vn.deliverynow.R
import listener.PermissionListener
import permission.PermissionHandler

/**
 * Web side of the location addon: runs the location permission flow of [provider] (as a web
 * request) with [permissionProvider] asking the system, and answers with the status the flow
 * reports, or error 1 when it ends without one.
 */
class LocationPermissionBridge(
    context: Context,
    private val provider: PermissionHandler,
    private val permissionProvider: PermissionProvider
) : BridgeModule<GetLocationRequest, BridgeResult<*>>(
    context,
    GetLocationRequest::class.java,
    BridgeResult::class.java
) {

    /**
     * The name is read from the string resource web_bridge_location, empty by default.
     */
    override fun getModuleName(): String = context.getString(R.string.web_bridge_location)

    override fun onBridgeCalled(request: GetLocationRequest?) {
        // The permission dialogs need an activity; without one the call fails at once.
        val activity = context as? Activity
        if (activity == null) {
            sendResponse(BridgeResult.error<Any>())
            return
        }
        provider.requestPermission(
            activity,
            permissionProvider,
            request?.noLocationServiceHint == true,
            true,
            object : PermissionListener {
                override fun onResult(status: Int) {
                    sendResponse(BridgeResult.successWith(status))
                }

                override fun onFinished() {
                    sendResponse(BridgeResult.error<Any>())
                }
            })
    }

    /**
     * Forwarded so the flow can go on after the location settings screen or resolution dialog.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }
}

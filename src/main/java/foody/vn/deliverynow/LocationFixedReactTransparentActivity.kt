package foody.vn.deliverynow

import com.dalveren.addon.permissions.bridge.react.ReactPermissionsBridge
import com.dalveren.react.sdk.activity.ReactTransparentActivity

import permissionresult.PermissionCallbacks

import permissionrequest.PermissionRequest

import permissionhelper.PermissionDelegate

class LocationFixedReactTransparentActivity : ReactTransparentActivity(), ReactPermissionsBridge {
    /**
     * The delegate holds this activity, so it lives and dies with it.
     */
    val permissionDelegate: PermissionDelegate = PermissionDelegate(this)

    override fun requestPermissions(request: PermissionRequest, listener: PermissionCallbacks.PermissionListener) {
        permissionDelegate.requestPermissions(this, request, listener)
    }

    /**
     * The system permission result is forwarded so the delegate can answer the listener given to
     * requestPermissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionDelegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

}

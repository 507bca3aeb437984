/*
 * Transparent React activity that implements the permission-aware interface by handing both
 * permission requests and the system's permission results to one ActivityPermissionHelper, so a
 * request and its later result reach the same helper.
 */
package foody.vn.deliverynow

import com.dalveren.addon.permissions.bridge.react.PermissionAwareActivity
import com.dalveren.react.sdk.activity.ReactTransparentActivity

import app.permissions.PermissionProvider

import app.permission2.RequestPermissionRequest

import permissionhelper.ActivityPermissionHelper

class LocationFixedReactTransparentActivity : ReactTransparentActivity(), PermissionAwareActivity {
    /**
     * Created on first access from getContext(); both overridden methods below use this single
     * instance.
     */
    val permissionDelegate: ActivityPermissionHelper by lazy { ActivityPermissionHelper(getContext()) }

    override fun submitRequest(request: RequestPermissionRequest, listener: PermissionProvider.PermissionCallback) {
        permissionDelegate.requestPermission(getContext(), request, listener)
    }

    /**
     * Passes the system's result callback, with its request code, back to the delegate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionDelegate.onRequestPermissionsResult(getContext(), requestCode, permissions, grantResults)
    }

}

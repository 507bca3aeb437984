/*
 * Holds a React PermissionListener between a permission request and the delivery of its result.
 * requestPermissions stores the listener and asks the system. onRequestPermissionsResult only
 * wraps the result in a pending callback. invokePendingCallback later runs that callback once and
 * clears it.
 */
package com.pellavio.react.ui

import android.app.Activity
import com.facebook.react.bridge.Callback
import androidx.core.app.ActivityCompat
import com.facebook.react.modules.core.PermissionListener

internal class PermissionRequestHelper {
    private var permissionListener: PermissionListener? = null
    private var pendingCallback: Callback? = null

    fun invokePendingCallback() {
        pendingCallback?.invoke()
        pendingCallback = null
    }

    fun requestPermissions(
        activity: Activity,
        permissions: Array<out String>,
        requestCode: Int,
        listener: PermissionListener?
    ) {
        // A later request replaces any listener still held.
        permissionListener = listener
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Replaces any callback that has not run yet, so only the latest result is delivered.
        pendingCallback = Callback {
            permissionListener?.let { listener ->
                val success = listener.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
                // If the listener returns false, it stays held so it can handle a later result.
                if (success) {
                    permissionListener = null
                }
            }
        }
    }
}

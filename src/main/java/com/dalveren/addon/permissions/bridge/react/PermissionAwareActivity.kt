package com.dalveren.addon.permissions.bridge.react

import app.permission2.RequestPermissionRequest
import app.permissions.PermissionProvider

/**
 * An activity that runs a permission request from the JS side itself, so the system dialog's
 * result comes back to the activity that asked.
 */
interface PermissionAwareActivity {
    fun submitRequest(request: RequestPermissionRequest, listener: PermissionProvider.PermissionCallback)
}

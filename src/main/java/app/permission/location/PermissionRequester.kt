/*
 * Declares how location permission is requested from an activity, given a permission provider, a
 * hint flag, a web flag and a listener, plus a hook that receives that activity's result codes and
 * data.
 */
package app.permission.location

import android.app.Activity
import android.content.Intent
import app.location.PermissionListener
import app.permissions.PermissionProvider

/**
 * An interface that defines a method for permission requesting.
 */
interface PermissionRequester {

    @Suppress("LongParameterList")
    fun requestPermission(
        activity: Activity,
        permissionProvider: PermissionProvider,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: PermissionListener
    )

    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent
    )
}

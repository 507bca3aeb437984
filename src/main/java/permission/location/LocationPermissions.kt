/*
 * Checks whether the app holds fine or coarse location permission; @JvmStatic lets Java code call
 * both as static methods.
 */
package permission.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker

object LocationPermissions {

    /**
     * Only PERMISSION_GRANTED yields true, so a DENIED_APP_OP result from PermissionChecker also
     * counts as not granted.
     */
    @JvmStatic
    fun hasFineLocation(context: Context): Boolean =
        PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasCoarseLocation(context: Context): Boolean =
        PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

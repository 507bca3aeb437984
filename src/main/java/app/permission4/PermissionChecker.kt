/*
 * Reports whether the app holds a permission, choosing the check by platform level. The method is
 * synchronized on the checker instance, and it returns true only when the chosen check returns
 * PERMISSION_GRANTED.
 */
package app.permission4

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PermissionChecker(val context: Context) {

    @Synchronized
    fun hasPermission(permission: String): Boolean {
        return when {
            // Below Android M the context's calling-or-self check is used; from M on, the compat
            // self check is used.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
                true
            }
            else -> {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
                true
            }
        }
    }
}

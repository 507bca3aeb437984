/*
 * Reports whether this process holds a given Android permission, checked against its own pid and
 * uid.
 */
package app.device.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.dalveren.apm.base.ApmGlobal

internal object PermissionChecker {
    fun checkPermission(ctx: Context, permission: String): Boolean {
        return try {
            ctx.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        } catch (t: Throwable) {
            // Any throwable thrown by the check is swallowed and read as not granted.
            false
        }
    }

    fun hasPermission(permission: String): Boolean = checkPermission(ApmGlobal.appContext, permission)
}

package permission

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Permission checks that answer as PackageManager does (PERMISSION_GRANTED or PERMISSION_DENIED).
 */
object PermissionCompat {
    @JvmStatic
    fun check(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}

package permissionhandler

import android.content.SharedPreferences

/**
 * Remembers which runtime permissions have been asked for at least once.
 */
class PermissionStore(private val prefs: SharedPreferences) {
    fun isRequested(permission: String): Boolean = prefs.getBoolean(permission, false)

    fun markRequested(permission: String) {
        prefs.edit().putBoolean(permission, true).apply()
    }
}

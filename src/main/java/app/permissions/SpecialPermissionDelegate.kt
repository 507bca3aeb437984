/*
 * Checks one permission by name and reports a status code to a listener. requestPermission either
 * launches the entry's Intent for a result and stores a PendingRequest, or answers at once. The
 * host activity must forward onActivityResult so that the stored request is re-checked and then
 * cleared. Only one request is held at a time, so a new launch replaces one that has not been
 * answered.
 */
package app.permissions

import android.app.Activity
import android.content.Intent
import app.permission2.StatusResponse2

class SpecialPermissionDelegate(
    private val provider: PermissionProvider
) {

    class PendingRequest(val name: String?, val callback: SpecialPermissionListener)

    fun interface SpecialPermissionListener {
        fun onResponse(response: StatusResponse2)
    }

    companion object {
        private const val REQUEST_PERMISSION = 999999
    }

    private var pendingRequest: PendingRequest? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PERMISSION) {
            // A matching result that arrives with nothing pending is ignored.
            pendingRequest?.let {
                resolvePermission(it.name, it.callback)
                pendingRequest = null
            }
        }
    }

    /**
     * Skips any launch and reports the current status straight away.
     */
    fun requestPermissionWith(name: String?, callback: (StatusResponse2) -> Unit) {
        resolvePermission(name, SpecialPermissionListener(callback))
    }

    fun requestPermission(activity: Activity, name: String?, callback: SpecialPermissionListener) {
        val permission = provider.findPermission(name)
        // A missing entry, or one that is already granted, is answered immediately without opening
        // anything.
        if (permission != null && !permission.isGranted) {
            activity.startActivityForResult(permission.getIntent(), REQUEST_PERMISSION)
            pendingRequest = PendingRequest(name, callback)
            return
        }
        resolvePermission(name, callback)
    }

    private fun resolvePermission(name: String?, callback: SpecialPermissionListener) {
        val permission = provider.findPermission(name)
        // 0: granted, 1: not granted, 2: no such permission
        val status = when {
            permission == null -> 2
            permission.isGranted -> 0
            else -> 1
        }
        callback.onResponse(StatusResponse2(status))
    }
}

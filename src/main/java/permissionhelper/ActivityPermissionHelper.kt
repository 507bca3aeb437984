package permissionhelper

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission2.RequestPermissionRequest
import app.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.PopupTapAction

/**
 * Asks the system for the permissions of a request on behalf of an activity and answers the
 * callback when the activity hands on the result. One request is pending at a time.
 */
class ActivityPermissionHelper(private val activity: Activity) {

    companion object {
        private const val REQUEST_CODE = 0x5e1
        // 0: granted, 1: not granted (as SpecialPermissionDelegate reports them)
        private const val STATUS_GRANTED = 0
        private const val STATUS_DENIED = 1
    }

    private var pending: PermissionProvider.PermissionCallback? = null

    fun requestPermission(activity: Activity, request: RequestPermissionRequest, listener: PermissionProvider.PermissionCallback) {
        val names = request.permissionList.orEmpty()
        val missing = names.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener.onResult(names.map { true }, names.map { STATUS_GRANTED }, PopupTapAction.NONE)
            return
        }
        pending = listener
        ActivityCompat.requestPermissions(activity, names.toTypedArray(), REQUEST_CODE)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val listener = pending ?: return
        pending = null
        val granted = permissions.indices.map {
            it < grantResults.size && grantResults[it] == PackageManager.PERMISSION_GRANTED
        }
        listener.onResult(granted, granted.map { if (it) STATUS_GRANTED else STATUS_DENIED }, PopupTapAction.NONE)
    }
}

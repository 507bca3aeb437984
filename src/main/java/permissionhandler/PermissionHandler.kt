package permissionhandler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission2.CheckPermissionRequest
import app.permissions.PermissionEntry
import app.permissions.PermissionProvider as AppPermissionProvider
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import listener.PermissionListener
import permission2.PermissionDisclosure
import permissionrequest.PermissionProvider

/**
 * Asks for the runtime permissions a live chat page needs and reports one result per permission
 * (status 0 granted, 1 not granted).
 */
class PermissionHandler(private val store: PermissionStore) : permission.PermissionHandler, AppPermissionProvider {
    private var pendingCallback: PermissionProvider.ResultCallback? = null

    companion object {
        const val KEY = "permissionRequestedStore"
        private const val REQUEST_CODE = 0x7e01

        // The page asks by short names; any other name is taken as an Android permission.
        private val ANDROID_PERMISSIONS = mapOf(
            "storage" to android.Manifest.permission.READ_EXTERNAL_STORAGE,
            "foreground_location" to android.Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    fun requestPermission(
        activity: Activity,
        disclosure: PermissionDisclosure,
        callback: PermissionProvider.ResultCallback
    ) {
        val permissions = disclosure.permissionList.map { ANDROID_PERMISSIONS[it] ?: it }
        val granted = permissions.map {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        // Everything already granted is answered at once, without a system dialog.
        if (granted.all { it }) {
            callback.onResult(granted, granted.map { 0 }, PopupTapAction.NONE)
            return
        }
        pendingCallback = callback
        permissions.forEach { store.markRequested(it) }
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_CODE)
    }

    fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        val callback = pendingCallback ?: return
        pendingCallback = null
        val granted = permissions.indices.map {
            it < grantResults.size && grantResults[it] == PackageManager.PERMISSION_GRANTED
        }
        // An empty result means the request was interrupted, which counts as cancelled.
        val action = if (grantResults.isEmpty()) PopupTapAction.CANCEL else PopupTapAction.NONE
        callback.onResult(granted, granted.map { if (it) 0 else 1 }, action)
    }

    override fun requestPermission(
        activity: Activity,
        permissionProvider: AppPermissionProvider,
        noLocationServiceHint: Boolean,
        isWeb: Boolean,
        listener: PermissionListener
    ) {
        requestPermission(
            activity,
            PermissionDisclosure(listOf("foreground_location")),
            object : PermissionProvider.ResultCallback {
                override fun onResult(
                    permissionResults: List<Boolean>,
                    authorizationStatuses: List<Int>,
                    popupTapAction: PopupTapAction
                ) {
                    listener.onResult(if (permissionResults.any { it }) 0 else 1)
                    listener.onFinished()
                }
            })
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The location flow's ask (LiveChatInitializer's location module): the listed permissions go
     * through requestPermission; without an Activity no dialog can show, so all count as denied.
     */
    override fun requestPermissions(context: Context, request: CheckPermissionRequest, callback: AppPermissionProvider.PermissionCallback) {
        val permissions = request.permissionList.orEmpty()
        val activity = context as? Activity
        if (activity == null) {
            callback.onResult(permissions.map { false }, permissions.map { 1 }, com.dalveren.addon.permissions.proto.PopupTapAction.NONE)
            return
        }
        requestPermission(activity, PermissionDisclosure(permissions), object : PermissionProvider.ResultCallback {
            override fun onResult(permissionResults: List<Boolean>, authorizationStatuses: List<Int>, popupTapAction: PopupTapAction) {
                callback.onResult(permissionResults, authorizationStatuses, com.dalveren.addon.permissions.proto.PopupTapAction.valueOf(popupTapAction.name))
            }
        })
    }

    /**
     * Only runtime permissions are asked here, so there is no special permission entry.
     */
    override fun findPermission(permissionName: String?): PermissionEntry? = null
}

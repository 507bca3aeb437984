/*
 * A factory builds a provider from a Context. The provider finds single entries by name and runs
 * batch requests. Batch outcomes come back through PermissionCallback as per-permission booleans,
 * integer statuses and a PopupTapAction.
 */
package app.permissions

import android.content.Context
import app.permission2.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.PopupTapAction

interface PermissionProvider {

    fun requestPermissions(context: Context, request: CheckPermissionRequest, callback: PermissionCallback)

    /**
     * Returns null when no entry matches, which SpecialPermissionDelegate reports as status 2.
     */
    fun findPermission(permissionName: String?): PermissionEntry?

    interface PermissionCallback {
        fun onResult(
            permissionResults: List<Boolean>,
            authorizationStatuses: List<Int>,
            popupTapAction: PopupTapAction
        )
    }

    interface PermissionProviderFactory {
        fun init(context: Context): PermissionProvider
    }
}

/*
 * Passes a permission request to an activity that can show permission prompts and turns the answer
 * into a successful BridgeResult for the promise. requestPermissions calls submitRequest on the
 * activity with a callback. The callback packs the per-permission results, the authorization
 * statuses and the tap action into a PermissionResponse.
 */
package com.dalveren.addon.permissions.bridge.react

import app.permission2.PermissionResponse
import app.permission2.RequestPermissionRequest
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import bridge.BridgeResult
import app.permissions.PermissionProvider

class PermissionHelper : ReactBaseModuleHelper() {

    fun requestPermissions(activity: PermissionAwareActivity, request: RequestPermissionRequest, promise: PromiseResolver<BridgeResult<PermissionResponse>>) {
        activity.submitRequest(request, PermissionHelperCallback(promise))
    }

    class PermissionHelperCallback(private val resolver: PromiseResolver<BridgeResult<PermissionResponse>>) : PermissionProvider.PermissionCallback {
        override fun onResult(permissionResults: List<Boolean>, authorizationStatuses: List<Int>, popupTapAction: PopupTapAction) {
            resolver.resolve(BridgeResult.successWith(
                PermissionResponse(
                    permissionResults,
                    authorizationStatuses,
                    popupTapAction.ordinal
                )
            ))
        }
    }
}

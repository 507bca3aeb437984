/*
 * Serves permission check and request calls for the React bridge. Each call first compares the
 * activity's react tag with the caller's tag. On a match it casts the activity to
 * PermissionRequester and hands over the permission list with a callback that resolves the
 * promise. A null result list yields an error response, and any other list is wrapped in
 * ReactPermissionResponse as a success. The request path also passes popup text, and on null
 * results it resolves an error with code 1 and an empty list instead of a bare error.
 */
package com.dalveren.react.sdk.bridge.modules.app.permissions

import android.app.Activity
import app.permission3.PermissionsHelper
import app.permission3.PermissionRequester
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactTagUtil
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse
import app.permission2.CheckPermissionRequest
import app.permission2.RequestPermissionRequest

class AppPermissionModuleProvider : IAppPermissionModuleProvider {
    override fun checkAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        params: CheckPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    ) {
        // The tag guard stops a call from acting on an activity that does not host the calling
        // view. A mismatch resolves an error and never touches permissions.
        if (ReactTagUtil.getReactTag(currentActivity) != reactTag) {
            promise?.resolve(DataResponse.error())
            return
        } else {
            (currentActivity as PermissionRequester).checkAppPermissions(
                params?.permissionList,
                object : PermissionsHelper.Callback {
                    // The promise is resolved from this callback, which may run after
                    // checkAppPermissions has returned, not from the call itself.
                    override fun onResult(permissionResults: List<Boolean>?) {
                        if (permissionResults == null) {
                            promise?.resolve(DataResponse.error())
                        } else {
                            promise?.resolve(
                                DataResponse.success(
                                    ReactPermissionResponse(
                                        permissionResults
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    override fun requestAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        paramsObject: RequestPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    ) {
        // After a tag match, the cast requires the activity to implement PermissionRequester, the
        // same as on the check path.
        if (ReactTagUtil.getReactTag(currentActivity) != reactTag) {
            promise?.resolve(DataResponse.error())
            return
        } else {
            (currentActivity as PermissionRequester).requestPermissions(
                paramsObject?.permissionList,
                paramsObject?.popupText,
                object : PermissionsHelper.Callback {
                    override fun onResult(permissionResults: List<Boolean>?) {
                        if (permissionResults == null) {
                            // Unlike the check path, a null result here carries code 1 and an
                            // empty ReactPermissionResponse, so the JavaScript side still gets a
                            // typed payload on failure.
                            promise?.resolve(
                                DataResponse.error(
                                    1,
                                    ReactPermissionResponse(emptyList())
                                )
                            )
                        } else {
                            promise?.resolve(
                                DataResponse.success(
                                    ReactPermissionResponse(
                                        permissionResults
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }

    }
}

package com.dalveren.react.sdk.bridge.modules.app.permissions

import android.app.Activity
import app.permission2.CheckPermissionRequest
import app.permission2.RequestPermissionRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse

/**
 * Checks and requests app permissions for the screen whose react tag the caller names.
 */
interface IAppPermissionModuleProvider {
    fun checkAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        params: CheckPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    )

    fun requestAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        paramsObject: RequestPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    )
}

/*
 * Defines the contract that receives a parsed device-info upload request and settles the optional
 * promise with a DataResponse wrapping an UploadDeviceInfoResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoResponse

interface IUploadDeviceInfoProvider {
    fun uploadDeviceInfo(param: UploadDeviceInfoRequest, promise: PromiseResolver<DataResponse<UploadDeviceInfoResponse>>?)
}

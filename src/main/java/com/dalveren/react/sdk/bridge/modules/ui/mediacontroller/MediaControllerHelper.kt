/*
 * Declares what a concrete media implementation must provide to the media controller bridge
 * module: six media operations and an activity-result hook. MediaControllerModule parses each
 * JavaScript request and then calls the matching operation on the UI thread. It passes the current
 * Activity, the typed request and a PromiseResolver. The implementation is what resolves that
 * resolver with a DataResponse, either right away or later from onActivityResult. The module
 * resolves it itself only when parsing or the call throws.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.app.Activity
import android.content.Intent
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageResponse

/**
 * Extends ReactBaseModuleHelper so MediaControllerModule can hold an instance as its helper. Each
 * operation receives the Activity that was current when the bridge call ran.
 */
abstract class MediaControllerHelper : ReactBaseModuleHelper() {
    abstract fun cropImage(
        activity: Activity,
        params: CropImageRequest,
        promise: PromiseResolver<DataResponse<CropImageResponse>>
    )

    abstract fun editImage(
        activity: Activity,
        params: EditImageRequest,
        promise: PromiseResolver<DataResponse<EditImageResponse>>
    )

    abstract fun getImage(
        activity: Activity,
        params: GetImageRequest,
        promise: PromiseResolver<DataResponse<GetImageResponse>>
    )

    abstract fun getRecentImage(
        activity: Activity,
        params: GetRecentImageRequest,
        promise: PromiseResolver<DataResponse<GetRecentImageResponse>>
    )

    abstract fun getVideo(
        activity: Activity,
        params: GetVideoRequest,
        promise: PromiseResolver<DataResponse<GetVideoResponse>>
    )

    abstract fun resizeImage(
        activity: Activity,
        params: ResizeImageRequest,
        promise: PromiseResolver<DataResponse<ResizeImageResponse>>
    )

    /**
     * Receives every activity result that MediaControllerModule forwards, with no filtering by
     * requestCode. So an implementation has to ignore codes it did not issue. activity is nullable
     * because the module passes getCurrentActivity() without checking it.
     */
    abstract fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?)
}

/*
 * Declares the screenshot detection backend: register and unregister each take the caller's react
 * tag, a raw parameter string, and a promise for a ScreenshotResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.screenshot

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ScreenshotResponse

interface IScreenshotDetectionProvider {

    fun registerDetection(reactTag : Int, param : String, promise: PromiseResolver<DataResponse<ScreenshotResponse>>)

    fun unregisterDetection(reactTag: Int, param: String, promise: PromiseResolver<DataResponse<ScreenshotResponse>>)
}

/*
 * Exposes screenshot detection to JavaScript as GAScreenshotDetector and forwards register and
 * unregister calls to the injected provider. This module does no tag check or parsing of its own.
 * The react tag and parameter string pass through as received, and only the promise is wrapped in
 * PromiseResolver, so validation and resolution belong to the provider.
 */
package com.dalveren.react.sdk.bridge.modules.app.screenshot

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(
    name = ScreenshotDetectionModule.NAME
)
class ScreenshotDetectionModule(reactContext: ReactApplicationContext, private val implementation: IScreenshotDetectionProvider) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GAScreenshotDetector"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun registerDetection(reactTag: Int, param: String, promise: Promise) {
        implementation.registerDetection(reactTag,param, PromiseResolver(promise));
    }

    @ReactMethod
    fun unregisterDetection(reactTag: Int, param: String, promise: Promise) {
        implementation.unregisterDetection(reactTag,param, PromiseResolver(promise))
    }
}

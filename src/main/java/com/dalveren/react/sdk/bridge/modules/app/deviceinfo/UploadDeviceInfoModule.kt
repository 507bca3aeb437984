/*
 * Exposes a React Native method that takes the request as a JSON string, parses it with the shared
 * Gson instance and hands it to the injected provider, which owns the result.
 */
package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.util.GsonUtil

import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = UploadDeviceInfoModule.NAME)
class UploadDeviceInfoModule(reactContext: ReactApplicationContext, val implementation: IUploadDeviceInfoProvider) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun uploadDeviceInfo(param: String, promise: Promise) {
        val request: UploadDeviceInfoRequest
        request = GsonUtil.GSON.fromJson(param, UploadDeviceInfoRequest::class.java)
        // Wraps the raw bridge Promise in a PromiseResolver so the provider settles it, not this
        // module.
        implementation.uploadDeviceInfo(request, PromiseResolver(promise))
    }

    companion object {
        /**
         * JavaScript looks the module up by this name.
         */
        const val NAME = "GADeviceInfo"
    }
}

/*
 * Exposes the screen helper to JavaScript as GADeviceScreen bridge methods. Each method runs its
 * work on the UI thread and answers with an error response when isMatchingReactTag rejects the
 * tag. Otherwise it parses params with Gson where needed and passes the current activity to the
 * helper, which resolves the promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import app.navigator.core.JsonBean
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = DeviceScreenModule.NAME)
open class DeviceScreenModule(context: ReactApplicationContext) :
    ReactBaseModule<DeviceScreenHelper>(context) {
    /**
     * The host is not passed on, because the helper uses only the activity given with each call.
     */
    override fun initHelper(host: IReactHost?): DeviceScreenHelper {
        return DeviceScreenHelper()
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    open fun enabledAutoLock(reactTag: Int, params: String, promise: Promise) {
        // Window flags and attributes are changed inside the posted block, so the helper's window
        // edits happen on the UI thread.
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<JsonBean>>(promise)
            if (!isMatchingReactTag(reactTag)) {
                // This branch resolves the raw promise with the error's JSON string rather than
                // going through the PromiseResolver built above.
                promise.resolve(DataResponse.error<JsonBean>().toJson())
                return@runOnUiThread
            }
            val message =
                GsonUtil.GSON.fromJson(params, DeviceScreenAutoLockData::class.java)
            val helper = getHelper()
            // currentActivity may be null; the helper then throws on it inside its try block and
            // resolves with an error response.
            helper?.enableAutoLock(currentActivity, message, promiseResolver)
        }
    }

    @ReactMethod
    open fun resetBrightness(reactTag: Int, params: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<JsonBean>>(promise)
            if (!isMatchingReactTag(reactTag)) {
                promiseResolver.resolve(DataResponse.error())
                return@runOnUiThread
            }
            val helper = getHelper()
            helper?.resetBrightness(currentActivity, promiseResolver)
        }
    }

    @ReactMethod
    open fun setBrightness(reactTag: Int, params: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promiseResolver = PromiseResolver<DataResponse<JsonBean>>(promise)
            if (!isMatchingReactTag(reactTag)) {
                promiseResolver.resolve(DataResponse.error())
                return@runOnUiThread
            }
            // The brightness range is checked by the helper, not here, so an out-of-range value
            // still parses successfully.
            val message = GsonUtil.GSON.fromJson<DeviceScreenBrightnessData>(params, DeviceScreenBrightnessData::class.java)
            val helper = getHelper()
            helper?.setBrightness(currentActivity, message, promiseResolver)
        }
    }

    companion object {
        /**
         * Shared by the ModuleName annotation and getName, so both report the same bridge name.
         */
        const val NAME = "GADeviceScreen"
    }
}

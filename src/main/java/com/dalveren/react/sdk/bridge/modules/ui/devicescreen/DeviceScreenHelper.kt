/*
 * Changes the current activity's window for the screen bridge: it keeps the screen on, overrides
 * the brightness, or restores the default brightness. Each method resolves its PromiseResolver
 * with a success response. If anything in the try block throws, such as a null activity or message
 * or a failed range check, it resolves with an error response that carries the exception message,
 * or an empty string if there is none.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import android.app.Activity
import android.view.WindowManager
import app.navigator.core.JsonBean
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData

open class DeviceScreenHelper : ReactBaseModuleHelper() {
    fun enableAutoLock(
        activity: Activity?,
        message: DeviceScreenAutoLockData?,
        promiseResolver: PromiseResolver<DataResponse<JsonBean>>
    ) {
        try {
            val window = activity!!.window
            // The flag is inverted: enabling auto-lock clears FLAG_KEEP_SCREEN_ON so the system
            // may turn the screen off, and disabling it adds the flag.
            if (message!!.isEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            promiseResolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            promiseResolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    fun resetBrightness(
        activity: Activity?,
        promiseResolver: PromiseResolver<DataResponse<JsonBean>>
    ) {
        try {
            val window = activity!!.window
            val attributes = window.attributes
            // A negative value is the platform's no-override setting, so the window goes back to
            // the user's brightness.
            attributes.screenBrightness = -1f
            // The attributes are assigned back because edits to the returned LayoutParams take
            // effect only through the window's attributes setter.
            activity.window.attributes = attributes
            promiseResolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            promiseResolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    fun setBrightness(
        activity: Activity?,
        message: DeviceScreenBrightnessData?,
        promiseResolver: PromiseResolver<DataResponse<JsonBean>>
    ) {
        try {
            val brightness = message!!.brightness
            // Both ends are inclusive: 0.0 and 1.0 pass, while 1.2 throws IllegalArgumentException
            // and yields an error response with this text.
            require(brightness in 0f..1f) {
                "brightness must be between 0.0 to 1.0 (inclusive)"
            }
            val window = activity!!.window
            val attributes = window.attributes
            attributes.screenBrightness = brightness
            activity.window.attributes = attributes
            promiseResolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            promiseResolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }
}

/*
 * Registers a React Native native module named "DebugViewModule" whose enableDebugView method
 * JavaScript can call with a parameter map.
 */
package com.dalveren.validator

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = DebugViewModule.NAME)
class DebugViewModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "DebugViewModule"
    }

    override fun getName() = NAME

    @ReactMethod
    fun enableDebugView(params: ReadableMap) {
    }
}

/*
 * Exposes status bar control to JavaScript as GAStatusBar. A style is applied only when the
 * current activity is an IReactHost whose tag matches the caller. The provider makes the actual
 * change, and any exception it throws becomes an error response with code 1 rather than a promise
 * rejection. The status bar height is published through getConstants rather than a callable
 * method.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import app.navigator.core.JsonBean
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = StatusBarModule.NAME)
class StatusBarModule(
    context: ReactApplicationContext,
    private val module: IStatusBarModuleProvider
    ) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GAStatusBar"
    }

    @ReactMethod
    fun configureStatusBarStyle(
        reactTag: Int,
        style: Int,
        promise: Promise
    ) {
        // Rejects the promise when there is no activity or its tag differs from the caller's, so only
        // the matching host gets its style changed.
        val activity = currentActivity ?: run {
            promise.reject("E_NO_HOST", "No current activity matches the caller's tag")
            return
        }
        if (activity !is IReactHost || activity.reactTag != reactTag) {
            promise.reject("E_NO_HOST", "No current activity matches the caller's tag")
            return
        }

        // Success and provider failure both resolve the promise, so the JavaScript caller tells
        // them apart by the DataResponse, while only host lookup failures reject.
        val promiseResolver = PromiseResolver<DataResponse<JsonBean>>(promise)
        try {
            module.configureStatusBarStyle(activity, style)
            promiseResolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            promiseResolver.resolve(DataResponse.error(1, e.localizedMessage))
        }
    }

    /**
     * The provider computes the height when constants are collected, and JavaScript sees it as the
     * static constant statusBarHeight.
     */
    override fun getConstants(): MutableMap<String, Int> {
        return mutableMapOf("statusBarHeight" to module.statusBarHeight)
    }

    override fun getName() = NAME
}

/*
 * Lets JavaScript start a coin animation through BriraRenProvider, registered under NAME. show
 * parses a BriraRenRequest and posts the provider call to the current activity's UI thread. The
 * promise resolves with success when the animation starts. It resolves with an error when the
 * request is missing, when no activity is present, or when starting the animation throws.
 */
package com.dalveren.addon.briraren.bridge.react

import android.app.Activity
import api.model.BaseResponse2
import bridge.BridgeResult
import app.coin.BriraRenCallback
import app.coin.BriraRenRequest
import app.briraren.BriraRenProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNBriraRenModule.NAME)
class RNBriraRenModule(
    reactContext: ReactApplicationContext,
    private val provider: BriraRenProvider
) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = NAME

    @ReactMethod
    fun show(
        reactTag: Int,
        param: String?,
        promise: Promise
    ) {
        val resolver: PromiseResolver<Unit> = PromiseResolver(promise)
        val request: BriraRenRequest? =
            BaseResponse2.fromJson(param, BriraRenRequest::class.java)
        if (request == null) {
            // A request that fails to parse is reported before any activity lookup.
            resolver.resolve(BridgeResult.error("Request must not be null"))
            return
        }
        val activity: Activity? = currentActivity
        // Without a current activity the promise is resolved with an error.
        if (activity != null) {
            // show returns before this runs, so the promise stays pending until the callback or
            // the catch resolves it.
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    try {
                        provider.startAnimation(activity,
                            request.currentCoins,
                            request.coinsToAdd,
                            object : BriraRenCallback {
                                // The promise resolves as soon as the animation starts, not when
                                // it ends.
                                override fun onAnimationStart() {
                                    resolver.resolve(BridgeResult.success())
                                }

                                override fun onAnimationEnd() {
                                }
                            })
                    } catch (e: Exception) {
                        // A null exception message becomes an empty error text.
                        resolver.resolve(BridgeResult.error(e.message ?: ""))
                    }
                }
            })
        } else {
            resolver.resolve(BridgeResult.error("No current activity"))
        }
    }



    companion object {
        const val NAME = "BriraRen"
    }
}

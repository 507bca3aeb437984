package com.dalveren.addon.firebasetracker.bridge.react

import app.navigator.core.JsonBean
import app.firebase.bridge.FirebaseTrackerProvider2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.annotation.ModuleName
import firebase.FirebaseSetScreenNameRequest
import firebase.FirebaseTrackActionRequest

/**
 * Hands the JS side's Firebase events and screen names to the tracker provider.
 */
@ModuleName(name = RNFirebaseTrackerModule.NAME)
class RNFirebaseTrackerModule(
    reactContext: ReactApplicationContext,
    private val provider: FirebaseTrackerProvider2
) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = NAME

    @ReactMethod
    fun trackAction(reactTag: Int, params: String?, promise: Promise) {
        val success = try {
            provider.trackAction(JsonBean.fromJson(params, FirebaseTrackActionRequest::class.java))
            true
        } catch (e: Exception) {
            false
        }
        promise.resolve((if (success) DataResponse.success<JsonBean>() else DataResponse.error<JsonBean>()).toJson())
    }

    @ReactMethod
    fun setScreenName(reactTag: Int, params: String?, promise: Promise) {
        val activity = reactApplicationContext.currentActivity
        if (activity == null) {
            promise.resolve(DataResponse.error<JsonBean>().toJson())
            return
        }
        val request = try {
            JsonBean.fromJson(params, FirebaseSetScreenNameRequest::class.java)
        } catch (e: Exception) {
            null
        }
        provider.setScreenName(activity, request)
        promise.resolve(DataResponse.success<JsonBean>().toJson())
    }

    companion object {
        const val NAME = "GAFirebaseTracker"
    }
}

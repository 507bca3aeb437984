/*
 * Parses a JSON call request, waits on a background coroutine for a current AppCompatActivity and
 * hands the mapped request to an ICallService. Each shown path resolves the promise with a
 * DataResponse JSON string rather than rejecting it, so JavaScript reads the payload to tell
 * success from failure.
 */
package foody.vn.deliverynow.react.modules.call

import core.ActivityTracker
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.ICallService
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import app.navigator.core.JsonBean
import app.spear.SpearServiceLoader
import json.gson.GsonProvider
import com.dalveren.android.base.common.gson.safelyGsonBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GACall(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val MODULE_NAME = "GACall"

        private const val TAG = MODULE_NAME

        /**
         * The one error code shared by the parse failure, missing activity and failed call paths.
         */
        private const val ERROR_UNKNOWN = 8

        /**
         * Codes compared against makeCall's result and echoed back to JavaScript inside
         * InAppCallResult.
         */
        private const val SUCCESS_IN_APP_CALL = 0
        private const val SUCCESS_REAL_CALL = 1
    }

    @ReactMethod
    fun startOrShowOngoingCall(params: String, promise: Promise) {
        LogManager.warn(TAG) {
            "startOrShowOngoingCall() >>> $params"
        }

        val request = GsonProvider.gson.safelyGsonBean<StartOrShowOutgoingCallRequest>(params)
        // A null request resolves the promise with ERROR_UNKNOWN on the calling thread and returns
        // before any coroutine starts.
        if (request == null) {
            val response = DataResponse.error<JsonBean>(ERROR_UNKNOWN, "parse parameters failed")
            promise.resolve(response.toJson())
            LogManager.info(TAG) {
                "startOrShowOngoingCall() >>> parse parameters failed"
            }
            return
        }

        // The method returns right away and the promise is settled later from this coroutine.
        GlobalScope.launch(AppDispatchers.default()) {
            // The safe cast turns an activity that is not an AppCompatActivity into null, which
            // takes the error branch.
            val currentActivity = ActivityTracker.awaitActivity() as? AppCompatActivity
            if (currentActivity == null) {
                LogManager.info(TAG) {
                    "startOrShowOngoingCall() >>> null activity"
                }
                val response = DataResponse.error<JsonBean>(ERROR_UNKNOWN, "null activity")
                promise.resolve(response.toJson())
                return@launch
            }

            val service = SpearServiceLoader.getImpl(ICallService::class.java)
            // Without an ICallService implementation, result is null and falls to the call-failed
            // branch.
            val result = service?.run {
                makeCall(request.mapToInAppCallRequest(), currentActivity)
            }

            LogManager.warn(TAG) {
                "startOrShowOngoingCall() >>> result: $result"
            }

            // Example: a result of 1 resolves success with startCallResult 1, while null or any
            // value other than 0 or 1 resolves error 8, "call failed".
            when (result) {
                SUCCESS_REAL_CALL -> {
                    val response = DataResponse.success(InAppCallResult(SUCCESS_REAL_CALL))
                    promise.resolve(response.toJson())
                }

                SUCCESS_IN_APP_CALL -> {
                    val response = DataResponse.success(InAppCallResult(SUCCESS_IN_APP_CALL))
                    promise.resolve(response.toJson())
                }

                else -> {
                    val response = DataResponse.error<JsonBean>(ERROR_UNKNOWN, "call failed")
                    promise.resolve(response.toJson())
                }
            }
        }
    }

    override fun getName() = MODULE_NAME
}

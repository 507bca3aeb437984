/*
 * Exposes BI tracking calls to React Native JS and passes each one to an injected
 * IBITrackerProvider. The action calls take a JSON array string, split it into elements and
 * forward them one at a time, dropping malformed input silently. The page and section calls reject
 * empty input with code 1, and otherwise map the provider's result into a BridgeResult.
 * fetchRCMDEvent resolves a string or null, and trackPerformanceEvent pulls its fields out of the
 * JSON before forwarding them.
 */
package foody.vn.deliverynow.react.modules.tracking

import api.model.BaseResponse2
import api.model.BridgeResult
import com.dalveren.react.sdk.util.GsonUtil.GSON
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import foody.vn.deliverynow.react.modules.tracking.proto.DurationTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.FetchRCMDTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.PerformanceTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.TrackPerformanceEventRequest

/**
 * Whoever creates the module supplies the provider, which receives every call; the class holds no
 * other state.
 */
class RNBITrackerModuleV2(
    reactContext: ReactApplicationContext,
    private val provider: IBITrackerProvider
) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun trackAction(params: String?) {
        // A null string is dropped, and any other string, even an empty one, goes to the provider
        // unchanged.
        params?.let { provider.trackUserAction(it) }
    }

    @ReactMethod
    fun trackActions(params: String?) {
        try {
            // Gson yields null for null or empty input, so the check below returns quietly; a
            // document that is not an array throws and ends up in the catch.
            val array = GSON.fromJson(params, JsonArray::class.java)
            if (array == null || array.size() == 0) return

            // Each element is serialized again on its own, so [{"a":1},{"b":2}] becomes two
            // provider calls with {"a":1} and {"b":2}; an exception in one call ends the loop and
            // skips the rest.
            array.forEach { jsonElement ->
                provider.trackUserAction(GSON.toJson(jsonElement))
            }
        } catch (e: Exception) {
            // Malformed input is ignored
        }
    }

    @ReactMethod
    fun trackActionsRealTime(params: String?) {
        try {
            // Splits the array the same way as trackActions, but sends each element to the
            // provider's real-time path.
            val array = GSON.fromJson(params, JsonArray::class.java)
            if (array == null || array.size() == 0) return
            array.forEach { jsonElement ->
                provider.trackActionsRealTime(GSON.toJson(jsonElement))
            }
        } catch (e: Exception) {
            // Malformed input is ignored
        }
    }

    @ReactMethod
    fun trackPageShow(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        // Null and "" both resolve as error code 1 without reaching the provider.
        if (params.isNullOrEmpty()) {
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "param is empty or null"
                )
            )
            return
        }

        // The provider's Success maps to a plain success result, and Failed passes its own error
        // code and message through to JS.
        when (val track = provider.trackPageShow(params)) {
            is DurationTrackingResult.Success -> {
                resolver.resolve(BridgeResult.createSuccess())
            }
            is DurationTrackingResult.Failed -> {
                resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
            }
        }
    }

    /**
     * Follows the same contract as trackPageShow but goes to the provider's page-hidden call.
     */
    @ReactMethod
    fun trackPageHidden(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        if (params.isNullOrEmpty()) {
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "param is empty or null"
                )
            )
            return
        }

        when (val track = provider.trackPageHidden(params)) {
            is DurationTrackingResult.Success -> {
                resolver.resolve(BridgeResult.createSuccess())
            }
            is DurationTrackingResult.Failed -> {
                resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
            }
        }
    }

    /**
     * Follows the same contract as trackPageShow but goes to the section-show call.
     */
    @ReactMethod
    fun trackSectionShow(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        if (params.isNullOrEmpty()) {
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "param is empty or null"
                )
            )
            return
        }

        when (val track = provider.trackSectionShow(params)) {
            is DurationTrackingResult.Success -> {
                resolver.resolve(BridgeResult.createSuccess())
            }
            is DurationTrackingResult.Failed -> {
                resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
            }
        }
    }

    /**
     * Follows the same contract as trackPageShow but goes to the section-hidden call.
     */
    @ReactMethod
    fun trackSectionHidden(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        if (params.isNullOrEmpty()) {
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "param is empty or null"
                )
            )
            return
        }

        when (val track = provider.trackSectionHidden(params)) {
            is DurationTrackingResult.Success -> {
                resolver.resolve(BridgeResult.createSuccess())
            }
            is DurationTrackingResult.Failed -> {
                resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
            }
        }
    }

    /**
     * Follows the same contract as trackPageShow but goes to the page-data-update call.
     */
    @ReactMethod
    fun trackPageDataUpdate(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        if (params.isNullOrEmpty()) {
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "param is empty or null"
                )
            )
            return
        }

        when (val track = provider.trackPageDataUpdate(params)) {
            is DurationTrackingResult.Success -> {
                resolver.resolve(BridgeResult.createSuccess())
            }
            is DurationTrackingResult.Failed -> {
                resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
            }
        }
    }


    @ReactMethod
    fun fetchRCMDEvent(params: String?, promise: Promise) {
        // Unlike the other promise methods, empty input and provider failure both resolve null
        // instead of an error result, so JS only ever sees a string or null.
        if (params.isNullOrEmpty()) {
            promise.resolve(null)
            return
        }
        when(val result = provider.fetchRCMDEvent(params)) {
            is FetchRCMDTrackingResult.Failed -> {
                promise.resolve(null)
            }
            is FetchRCMDTrackingResult.Success -> {
                // The success payload is sent as its toString() text, not as a structured map.
                promise.resolve(result.result.toString())
            }
        }
    }

    @ReactMethod
    fun trackPerformanceEvent(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResult<BaseResponse2>>(promise)
        try {
            // Parsing null or empty input gives null, which fails the non-null JsonObject type and
            // is caught below as a parse error.
            val obj: JsonObject = GSON.fromJson(params, JsonObject::class.java)
            // subtype must be present and numeric, and payload must be an object; otherwise Gson
            // throws and the catch resolves code 1.
            val subtype = obj.get("subtype").asInt
            val payload = obj.get("payload").asJsonObject
            // sampleRate is optional, and a missing key gives null; for example,
            // {"subtype":3,"payload":{"k":1}} forwards subtype 3, that payload and a null
            // sampleRate.
            val sampleRate = obj.get("sampleRate")?.asInt
            val request = GSON.fromJson(params, TrackPerformanceEventRequest::class.java)
            if (request == null) {
                resolver.resolve(
                    BridgeResult.createErrorWithCode(1, "Request is null")
                )
                return
            }

            when (val track = provider.trackPerformanceEvent(TrackPerformanceEventRequest(
                subtype = subtype,
                payload = payload,
                sampleRate = sampleRate
            ))) {
                is PerformanceTrackingResult.Success -> {
                    resolver.resolve(BridgeResult.createSuccess())
                }
                is PerformanceTrackingResult.Failed -> {
                    resolver.resolve(BridgeResult.createErrorWithCode(track.error, track.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Any exception in this method, including one thrown by the provider, resolves as code
            // 1 with the exception text in the message.
            resolver.resolve(
                BridgeResult.createErrorWithCode(
                    1,
                    "Unable to parse request: $e"
                )
            )
        }
    }

    companion object {
        /**
         * JS finds the module under this name, which getName returns.
         */
        const val NAME = "GAShopeeBITrackerV2"
    }
}

/*
 * Implements IBITrackerProvider by passing tracking payloads to separate tracking libraries.
 * Real-time actions are parsed into a map for a new DefaultEventHandler. Auto page-view payloads
 * are converted through JsonParser for AutoTrackAgent. Page-end events are parsed into
 * PageEndModel for DurationManager, and user actions are logged through UserActionV3. The class
 * holds no mutable state, so calls need no particular order.
 */
package foody.vn.deliverynow.react.modules.tracking

import app.tracking.auto.AutoTrackAgent
import com.google.gson.JsonObject
import app.tracking5.DefaultEventHandler
import com.dalveren.shopeetracker.duration.DurationManager
import com.dalveren.shopeetracker.duration.model.PageEndModel
import com.dalveren.shopeetracker.model.UserActionV3
import foody.vn.deliverynow.react.modules.tracking.proto.DurationTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.FetchRCMDTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.PerformanceTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.TrackPerformanceEventRequest
import foody.vn.deliverynow.react.modules.tracking.util.JsonUtil
import json.JsonUtils as JsonParser
import org.json.JSONArray
import com.google.gson.reflect.TypeToken

class ShopeeBITrackerV2Provider : IBITrackerProvider {
    /**
     * Checked only by trackAutoPv and trackUserAction, and fixed at true, so both always forward
     * their input.
     */
    private val isBITrackingEnabled = true

    override fun trackActionsRealTime(data: String) {
        // The TypeToken keeps the Map type arguments for parsing; if fromJson yields null, no
        // handler is created.
        val eventsMap = JsonUtil.fromJson<Map<String, Any>>(data, object : TypeToken<Map<String, Any>>() {}.type)
        eventsMap?.let {
            DefaultEventHandler().handleBody(it)
        }
    }

    override fun trackAutoPv(payload: JsonObject) {
        if(isBITrackingEnabled) {
            // This local shadows the parameter, so the agent receives what JsonParser.toJson
            // produces rather than the JsonObject itself.
            val payload = JsonParser.toJson(payload)
            AutoTrackAgent.handleAutoPvPayload(payload)
        }
    }

    override fun trackPageHidden(jsonString: String): DurationTrackingResult {
        // On a null parse, DurationManager is never called and the caller gets error code 1.
        val event = JsonUtil.fromJson(jsonString, PageEndModel::class.java)
            ?: return DurationTrackingResult.Failed(
                1,
                "Parse to PageEndModel failed")
        DurationManager.trackPageEnd(event)
        return DurationTrackingResult.Success
    }

    override fun trackUserAction(data: String) {
        if(isBITrackingEnabled) {
            // The raw string is handed to UserActionV3.create unparsed.
            UserActionV3.create(data).log()
        }
    }

    override fun fetchRCMDEvent(jsonString: String): FetchRCMDTrackingResult {
        return FetchRCMDTrackingResult.Success(JSONArray())
    }

    override fun trackPageDataUpdate(jsonString: String): DurationTrackingResult {
        return DurationTrackingResult.Success
    }

    override fun trackPageShow(jsonString: String): DurationTrackingResult {
        return DurationTrackingResult.Success
    }

    override fun trackPerformanceEvent(request: TrackPerformanceEventRequest): PerformanceTrackingResult {
        return PerformanceTrackingResult.Success
    }

    override fun trackSectionHidden(jsonString: String): DurationTrackingResult {
        return DurationTrackingResult.Success
    }

    override fun trackSectionShow(jsonString: String): DurationTrackingResult {
        return DurationTrackingResult.Success
    }

}

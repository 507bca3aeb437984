/*
 * Declares the tracking backend that RNBITrackerModuleV2 delegates every call to. The action
 * methods return nothing. The page, section, performance and fetch methods return results that the
 * module checks for Success or Failed before answering JS.
 */
package foody.vn.deliverynow.react.modules.tracking

import com.google.gson.JsonObject
import foody.vn.deliverynow.react.modules.tracking.proto.DurationTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.FetchRCMDTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.PerformanceTrackingResult
import foody.vn.deliverynow.react.modules.tracking.proto.TrackPerformanceEventRequest

interface IBITrackerProvider {
    /**
     * The module calls this once for each element of a JSON array, passing each element as its own
     * JSON string.
     */
    fun trackUserAction(data: String)
    fun trackActionsRealTime(data: String)
    fun fetchRCMDEvent(jsonString: String): FetchRCMDTrackingResult
    fun trackAutoPv(payload: JsonObject)
    fun trackPageDataUpdate(jsonString: String): DurationTrackingResult
    fun trackPageHidden(jsonString: String): DurationTrackingResult
    fun trackPageShow(jsonString: String): DurationTrackingResult
    fun trackPerformanceEvent(request: TrackPerformanceEventRequest): PerformanceTrackingResult
    fun trackSectionHidden(jsonString: String): DurationTrackingResult
    fun trackSectionShow(jsonString: String): DurationTrackingResult
}

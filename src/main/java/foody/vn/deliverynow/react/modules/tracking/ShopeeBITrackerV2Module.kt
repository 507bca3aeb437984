/*
 * Implements the V2 tracker bridge: a JSON string describing a user action, sent from the React
 * side, is turned into a UserActionV3 and logged.
 */
package foody.vn.deliverynow.react.modules.tracking

import performancetracking.PerformanceEvent

import com.dalveren.react.sdk.bridge.modules.app.tracking.v2.ITrackerModuleProviderV2
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.shopeetracker.model.UserActionV3

class ShopeeBITrackerV2Module : ITrackerModuleProviderV2 {

	override fun trackPerformanceEvent(params: String?, promise: PromiseResolver<DataResponse<PerformanceEvent>?>?) {
	}

	override fun trackRNActionV2(jsonObject: String?) {
		// A null string is ignored, so nothing is created or logged.
		jsonObject?.let {
			val userAction = UserActionV3.create(it)
			userAction.log()
		}
	}
}

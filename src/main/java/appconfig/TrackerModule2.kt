/*
 * Forwards SDK tracking events to UserActionV3 logging and ignores anything that is not a
 * version-3 event.
 */
package appconfig

import com.dalveren.sdk.modules.app.tracker.ShopeeTrackerModule
import com.dalveren.sdk.modules.app.tracker.TrackingEvent
import com.dalveren.shopeetracker.model.TrackingEventV3
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

class TrackerModule2: ShopeeTrackerModule {
    override fun report(event: Any?) {
        if (event is TrackingEventV3) {
            UserActionV3.create(event).log()
        }
    }

    override fun trackEvent(event: TrackingEvent?) {
        event ?: return
        // Only events whose type is "v3" are serialized to JSON and logged; null events and other
        // types are dropped.
        if (event.type == "v3") {
            UserActionV3.create(GsonUtils.toJson(event, false)).log()
        }
    }
}

/*
 * Sends tracker events through the imported trackEvent builder: a single string lands under the
 * "value" key, while a map is copied in whole, or skipped when null.
 */
package foody.vn.deliverynow.react.modules.tracking

import appsflyer.trackEvent
import com.dalveren.react.sdk.bridge.modules.app.tracking.ITrackerModuleProvider

class AppsFlyerTrackingProvider : ITrackerModuleProvider {
    override fun track(eventName: String, value: String) {
        trackEvent(eventName) {
            this["value"] = value
        }
    }

    override fun track(eventName: String?, events: Map<String, Any>?) {
        trackEvent(eventName) {
            if (events != null) {
                putAll(events)
            }
        }
    }
}

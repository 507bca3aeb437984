/*
 * Implements EventReporter2 by forwarding to tracker-library managers. A generic event becomes a
 * TrackingEvent2 filled from its source, and is logged only when event strategy 6 passes
 * validation. Bundles and device tokens go to the data-service executor instead of running inline,
 * and page-end records go straight to DurationManager. The companion's sendDeviceToken is a
 * synchronous token path: it caches the token before tracker init, skips unchanged tokens, checks
 * strategy 6, logs a fixed event and then records the token as sent.
 */
package app.tracking

import android.os.Bundle
import app.tracking2.TrackingEvent2
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.duration.DurationManager
import com.dalveren.shopeetracker.duration.model.PageEndModel
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.EventDataSource
import com.dalveren.shopeetracker.strategy.EventTypeStrategy
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import threadutil.RunnableWrapper

class EventReporterImpl : EventReporter2 {

    override fun track(source: EventDataSource) {
        logBuilder(
            TrackingEvent2().apply {
                updateFrom(source)
            }
        )
    }

    fun logBuilder(builder: TrackingEvent2) {
        // Strategy 6 is the same gate that sendDeviceToken and UtmTracker check; when it fails,
        // the event is dropped silently.
        if (!EventLogger.validateStrategy(6)) {
            return
        }
        EventLogger.logUserBehaviorBuilder(builder)
    }

    override fun logBundle(bundle: Bundle) {
        ExecutorsManager.getDataService().execute(RunnableWrapper.wrap {
            UtmTracker.onUtmBundle(bundle)
        })
    }

    override fun trackPageEnd(model: PageEndModel) {
        DurationManager.trackPageEnd(model)
    }

    override fun reportDeviceToken(token: String) {
        ExecutorsManager.getDataService().execute(DeviceTokenTask(token))
    }

    companion object {
        @JvmStatic
        fun sendDeviceToken(token: String) {
            // Before the tracker is initialized, the token is only stored through
            // DeviceInfoManager and no event is sent.
            if (!ShopeeTracker.isInitialized()) {
                DeviceInfoManager.saveTokenWhenNotInit(token)
                return
            }
            // Returns without logging when checkNewDeviceToken reports the token as unchanged.
            val hasChanged = DeviceInfoManager.checkNewDeviceToken(token)
            if (!hasChanged) {
                return
            }

            // Reads strategy 6 straight from the dictionary rather than through validateStrategy;
            // a missing or disabled entry stops the send.
            val strategy: EventTypeStrategy? = EventTypeStrategyManager.dic[6]
            if (strategy == null || !strategy.enable) {
                return
            }
            val eventData = mapOf("device_token" to token)
            val builder = TrackingEvent2(
                operation = "action_report_device_token",
                pageType = "extra_device_info",
                data = eventData,
                eventId = 57L
            )
            // Logging here is synchronous, and the token is marked as sent only after this call
            // returns, so an exception leaves it unmarked.
            EventLogger.syncLogUserBehaviorBuilder(builder)

            DeviceInfoManager.hasSendDeviceToken(token)
        }
    }
}

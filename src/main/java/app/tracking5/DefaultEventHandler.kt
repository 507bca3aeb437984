/*
 * Turns incoming events into EventBuilder instances and hands each one to EventLogger through log.
 * handleSource copies fields from an EventDataSource onto a default builder. handleBody reads a
 * loose map, checks each value's type, and drops or replaces any value that does not match.
 */
package app.tracking5

import android.util.Log
import com.dalveren.shopeetracker.eventhandler.EventLogger
import com.dalveren.shopeetracker.model.EventDataSource

class DefaultEventHandler : EventHandler {
    override fun handleSource(source: EventDataSource) {
        // Fields that reverse_build does not set, such as timestamp and platformImplementation,
        // keep the builder's defaults, so the timestamp is when this builder was created.
        val builder = EventBuilder()
        builder.reverse_build(source)
        log(builder)
    }

    override fun handleBody(body: Map<String, Any>) {
        // A missing, non-string or empty operation ends handling here with only an error log.
        val operation = body["operation"] as? String ?: ""
        if (operation.isEmpty()) {
            Log.e("UBTTracker","This event miss operation or not v4 type scheam")
            return
        }
        val pageType = body["page_type"] as? String
        val targetType = body["target_type"] as? String
        val pageSection = body["page_section"] as? String
        val data = body["data"] as? Map<String, Any>
        val pubId = body["pub_id"] as? String
        val pubContextId = body["pub_context_id"] as? String
        // Any Number is accepted and truncated, so 12.9 becomes 12.
        val trackerId = (body["tracker_id"] as? Number)?.toLong()
        val positionId = body["position_id"] as? String
        val targetProperty = body["target_property"] as? Map<String, Any>
        val targetTypeExt = body["target_type_ext"] as? String
        val targetPropertyExt = body["target_property_ext"] as? Map<String, Any>
        val domain = body["domain"] as? String
        val userAgent = body["user_agent"] as? String
        // Only a Long matches: an Int timestamp fails the cast and falls through to
        // event_timestamp, then to the current time.
        val timestamp = body["timestamp"] as? Long ?: body["event_timestamp"] as? Long ?: System.currentTimeMillis()
        val beGroupId = body["be_group_id"] as? List<Long>
        // The source key fills platformImplementation, not the builder's source field, which stays
        // null.
        val platformImplementation = body["platform_implementation"] as? String ?: body["source"] as? String ?: "android"
        val realTimeType = body["real_time_type"] as? List<String>
        val adsInfo = body["ads_info"] as? Map<String, Any>

        val builder = EventBuilder(
            operation = operation,
            pageType = pageType,
            pageSection = pageSection,
            targetType = targetType,
            data = data,
            platformImplementation = platformImplementation,
            domain = domain,
            userAgent = userAgent,
            pubId = pubId,
            pubContextId = pubContextId,
            timestamp = timestamp,
            trackerId = trackerId,
            positionId = positionId,
            targetProperty = targetProperty,
            targetTypeExt = targetTypeExt,
            targetPropertyExt = targetPropertyExt,
            beGroupId = beGroupId,
            realTimeType = realTimeType,
            adsInfo = adsInfo
        )
        log(builder)
    }

    fun log(builder : EventBuilder){
        EventLogger.logRealtimeUserBehaviorBuilder(builder)
    }

}

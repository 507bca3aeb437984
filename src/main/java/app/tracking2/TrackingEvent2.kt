/*
 * Models a mutable tracking event in which every field has a default, so an instance can start
 * empty and be filled in afterwards. updateFrom copies a fixed set of fields from an
 * EventDataSource over the current values and leaves every other field as it was.
 */
package app.tracking2

import com.dalveren.shopeetracker.model.EventDataSource

class TrackingEvent2(
    var operation: String = "",
    var pageSection: String? = null,
    var pageType: String? = null,
    var targetType: String? = null,
    var data: Map<String, Any?>? = null,
    var source: String? = null,
    var autoViewId: String? = null,
    var platformImplementation: String? = null,
    var civId: String? = null,
    var lastCivId: String? = null,
    var domain: String? = null,
    var userAgent: String? = null,
    var usageId: Int = 0,
    var timestamp: Long = System.currentTimeMillis(),
    var pubId: String? = null,
    var pubContextId: String? = null,
    var trackerId: Long? = null,
    var positionId: String? = null,
    var targetProperty: Map<String, Any?>? = null,
    var targetTypeExt: String? = null,
    var targetPropertyExt: Map<String, Any?>? = null,
    var beGroupId: List<Long>? = null,
    var adsInfo: Map<String, Any?>? = null,
    var sequenceId: Long? = null
) {
    /**
     * The parameter shadows the source property, so each source.x here reads the EventDataSource.
     * Fourteen fields are overwritten as given, while source, autoViewId, platformImplementation,
     * civId, lastCivId, domain, userAgent, usageId, timestamp and sequenceId keep their values.
     */
    fun updateFrom(source: EventDataSource) {
        operation = source.operation
        pageSection = source.page_section
        pageType = source.page_type
        targetType = source.target_type
        data = source.data
        pubId = source.pub_id
        pubContextId = source.pub_context_id
        trackerId = source.tracker_id
        positionId = source.position_id
        targetProperty = source.target_property
        targetTypeExt = source.target_type_ext
        targetPropertyExt = source.target_property_ext
        beGroupId = source.be_group_id
        adsInfo = source.ads_info
    }
}

/*
 * Collects event fields in mutable properties, which can be set through the constructor or copied
 * from an EventDataSource by reverse_build; build then turns them into a TrackingEvent2 from
 * app.tracking2. Every property has a default, so a builder created with no arguments has an empty
 * operation and a timestamp equal to its creation time.
 */
package app.tracking5

import app.tracking2.TrackingEvent2
import com.dalveren.shopeetracker.model.EventDataSource

/**
 * The properties are internal, so code outside this module can set them only through the
 * constructor.
 */
class EventBuilder(
    internal var operation: String = "",
    internal var pageSection: String? = null,
    internal var pageType: String? = null,
    internal var targetType: String? = null,
    internal var data: Map<String, Any?>? = null,
    internal var source: String? = null,
    internal var platformImplementation: String? = null,
    internal var domain: String? = null,
    internal var userAgent: String? = null,
    internal var pubId: String? = null,
    internal var pubContextId: String? = null,
    internal var timestamp: Long = System.currentTimeMillis(),
    internal var trackerId: Long? = null,
    internal var positionId: String? = null,
    internal var targetProperty: Map<String, Any?>? = null,
    internal var targetTypeExt: String? = null,
    internal var targetPropertyExt: Map<String, Any?>? = null,
    internal var beGroupId: List<Long>? = null,
    internal var realTimeType: List<String>? = null,
    internal var adsInfo: Map<String, Any?>? = null,
    internal var sequenceId: Long? = null,
) {

    /**
     * Creates the event with no arguments and assigns the builder's values inside apply.
     * this@EventBuilder is needed because both types have properties with the same names, and an
     * unqualified name would resolve to the event's own property.
     */
    fun build(): TrackingEvent2 {
        return TrackingEvent2().apply {
            operation = this@EventBuilder.operation
            pageType = this@EventBuilder.pageType
            pageSection = this@EventBuilder.pageSection
            targetType = this@EventBuilder.targetType
            data = this@EventBuilder.data
            source = this@EventBuilder.source
            platformImplementation = this@EventBuilder.platformImplementation
            domain = this@EventBuilder.domain
            userAgent = this@EventBuilder.userAgent
            pubId = this@EventBuilder.pubId
            pubContextId = this@EventBuilder.pubContextId
            timestamp = this@EventBuilder.timestamp
            trackerId = this@EventBuilder.trackerId
            positionId = this@EventBuilder.positionId
            targetProperty = this@EventBuilder.targetProperty
            targetPropertyExt = this@EventBuilder.targetPropertyExt
            targetTypeExt = this@EventBuilder.targetTypeExt
            beGroupId = this@EventBuilder.beGroupId
            adsInfo = this@EventBuilder.adsInfo
            sequenceId = this@EventBuilder.sequenceId
        }

    }

    // 直接修改實例的內部狀態
    fun reverse_build(template: EventDataSource): Unit {

        this@EventBuilder.operation = template.operation
        this@EventBuilder.pageSection = template.page_section
        this@EventBuilder.pageType = template.page_type
        this@EventBuilder.targetType = template.target_type
        this@EventBuilder.data = template.data

        this@EventBuilder.pubId = template.pub_id
        this@EventBuilder.pubContextId = template.pub_context_id
        this@EventBuilder.trackerId = template.tracker_id
        this@EventBuilder.positionId = template.position_id
        this@EventBuilder.targetProperty = template.target_property
        this@EventBuilder.targetTypeExt = template.target_type_ext
        this@EventBuilder.targetPropertyExt = template.target_property_ext

        this@EventBuilder.beGroupId = template.be_group_id
        this@EventBuilder.realTimeType = template.real_time_type
        this@EventBuilder.adsInfo = template.ads_info
    }

}

/*
 * Holds one page-tracking record: current and previous event IDs and page types, optional
 * parameters, a mapped type, a URL and three timing values. Equality and hashing are based on the
 * values of all fields.
 */
package app.tracking.page

/**
 * eventId, lastEventId and lastPageType are fixed at creation; pageType and the rest can be
 * changed later, and the three Long times default to 0.
 */
class PageInfo(
    val eventId: String,
    val lastEventId: String,
    var pageType: String,
    val lastPageType: String,
    var paramString: String? = null,
    var mappedPageType: String? = null,
    var startTime: Long = 0L,
    var systemStartTime: Long = 0L,
    var stayTime: Long = 0L,
    var url: String? = null
) {

    /**
     * Compares all ten properties, including the mutable ones. Changing any var after the record
     * is put in a hash set or map key changes its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PageInfo) return false

        if (eventId != other.eventId) return false
        if (lastEventId != other.lastEventId) return false
        if (pageType != other.pageType) return false
        if (lastPageType != other.lastPageType) return false
        if (paramString != other.paramString) return false
        if (mappedPageType != other.mappedPageType) return false
        if (startTime != other.startTime) return false
        if (systemStartTime != other.systemStartTime) return false
        if (stayTime != other.stayTime) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds the same ten fields in declaration order with multiplier 31, and a null nullable field
     * counts as 0, so equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + lastEventId.hashCode()
        result = 31 * result + pageType.hashCode()
        result = 31 * result + lastPageType.hashCode()
        result = 31 * result + (paramString?.hashCode() ?: 0)
        result = 31 * result + (mappedPageType?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + systemStartTime.hashCode()
        result = 31 * result + stayTime.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageInfo(eventId=$eventId, lastEventId=$lastEventId, pageType=$pageType, lastPageType=$lastPageType, paramString=$paramString, mappedPageType=$mappedPageType, startTime=$startTime, systemStartTime=$systemStartTime, stayTime=$stayTime, url=$url)"
    }
}

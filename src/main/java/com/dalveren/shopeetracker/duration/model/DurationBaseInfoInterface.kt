package com.dalveren.shopeetracker.duration.model

/** Where on the page a duration event was measured. */
interface DurationBaseInfoInterface {
    val positionId: String?
    val trackerId: Long?
    val targetType: String?
    val targetTypeExt: String?
    val pageType: String?
    val pageSection: String?
}

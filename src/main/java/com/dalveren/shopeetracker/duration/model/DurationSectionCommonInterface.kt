package com.dalveren.shopeetracker.duration.model

/** A section shown or hidden on a page. */
interface DurationSectionCommonInterface : DurationUniqueInterface, DurationBaseInfoInterface {
    val sectionId: String?
}

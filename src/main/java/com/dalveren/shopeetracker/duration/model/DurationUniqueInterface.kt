package com.dalveren.shopeetracker.duration.model

/** A duration event names the page it belongs to. */
interface DurationUniqueInterface {
    val pageId: String
}

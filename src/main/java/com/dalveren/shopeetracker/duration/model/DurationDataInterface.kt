package com.dalveren.shopeetracker.duration.model

/** The properties and data a duration event carries. */
interface DurationDataInterface {
    val targetProperty: Map<String, Any>?
    val targetPropertyExt: Map<String, Any>?
    val data: Map<String, Any>?
}

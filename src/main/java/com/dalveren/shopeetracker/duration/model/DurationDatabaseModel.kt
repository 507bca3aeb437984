/*
 * Gson-mapped record of one tracked duration's identifying and payload fields, serialized under
 * the snake_case keys set by @SerializedName.
 */
package com.dalveren.shopeetracker.duration.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and only the three map fields are var, so they can be replaced after
 * construction while the identifiers stay fixed.
 */
data class DurationDatabaseModel(
    @SerializedName("position_id")
    val positionId: String?,
    @SerializedName("tracker_id")
    val trackerId: Long?,
    @SerializedName("page_type")
    val pageType: String?,
    @SerializedName("page_section")
    val pageSection: String?,
    @SerializedName("target_type")
    val targetType: String?,
    @SerializedName("target_type_ext")
    val targetTypeExt: String?,
    @SerializedName("target_property")
    var targetProperty: Map<String, Any>?,
    @SerializedName("target_property_ext")
    var targetPropertyExt: Map<String, Any>?,
    @SerializedName("data")
    var data: Map<String, Any>?
)

/*
 * Carries a section show event: the identifiers SectionHiddenModel holds plus the property,
 * extended property and data maps, each field keyed for Gson by its snake_case name.
 */
package com.dalveren.shopeetracker.duration.model

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality compares every one of the eleven constructor properties, so two shows that
 * differ only in one map entry are unequal.
 */
data class SectionShowModel(
    @SerializedName("page_id") override val pageId: String,
    @SerializedName("position_id") override val positionId: String? = null,
    @SerializedName("tracker_id") override val trackerId: Long? = null,
    @SerializedName("target_type") override val targetType: String? = null,
    @SerializedName("target_type_ext") override val targetTypeExt: String? = null,
    @SerializedName("target_property") override val targetProperty: Map<String,Any>? = null,
    @SerializedName("target_property_ext") override val targetPropertyExt: Map<String,Any>? = null,
    @SerializedName("page_type") override val pageType: String? = null,
    @SerializedName("page_section") override val pageSection: String? = null,
    @SerializedName("data") override val data: Map<String,Any>? = null,
    @SerializedName("section_id") override val sectionId: String? = null
) : DurationSectionCommonInterface, DurationDataInterface

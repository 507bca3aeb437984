/*
 * Carries the identifiers of a section being hidden, with only pageId required and every other
 * field nullable, named for Gson by the snake_case key in each annotation.
 */
package com.dalveren.shopeetracker.duration.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike SectionShowModel, it has no property or data maps.
 */
data class SectionHiddenModel(
    @SerializedName("page_id") override val pageId: String,
    @SerializedName("position_id") override val positionId: String? = null,
    @SerializedName("tracker_id") override val trackerId: Long? = null,
    @SerializedName("target_type") override val targetType: String? = null,
    @SerializedName("target_type_ext") override val targetTypeExt: String? = null,
    @SerializedName("page_type") override val pageType: String? = null,
    @SerializedName("page_section") override val pageSection: String? = null,
    @SerializedName("section_id") override val sectionId: String? = null
) : DurationSectionCommonInterface

/*
 * Carries one page update: a required page id plus three optional string-keyed maps, read from or
 * written to snake_case JSON keys by Gson.
 */
package com.dalveren.shopeetracker.duration.model

import com.google.gson.annotations.SerializedName

data class PageUpdateModel(
    @SerializedName("page_id") override val pageId: String,
    @SerializedName("target_property") override val targetProperty: Map<String,Any>? = null,
    @SerializedName("target_property_ext") override val targetPropertyExt: Map<String,Any>? = null,
    @SerializedName("data") override val data: Map<String,Any>? = null

) : DurationUniqueInterface, DurationDataInterface

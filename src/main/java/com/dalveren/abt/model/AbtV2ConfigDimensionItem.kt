/*
 * Gson model for one dimension value, pairing its point_infos mappings with its experiments list
 * under a version number.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV2ConfigDimensionItem @JvmOverloads constructor(
    @SerializedName("dimension")
    val dimensionName: String?,
    @SerializedName("dimension_value")
    val dimensionValue: String?,
    @SerializedName("version")
    val version: Long,
    @SerializedName("point_infos")
    val pointInfos: ArrayList<AbtV2PointExpMapItem>?,
    @SerializedName("experiments")
    val experiments: ArrayList<AbtV2ExpItem>?
)

package com.dalveren.abt.model

import qm.c_2

/**
 * Version is a non-null Long, so an absent "version" key cannot be null and takes a default
 * instead. The lists are ArrayList rather than List.
 */
data class AbtV2ConfigDimensionItem @JvmOverloads constructor(
    @c_2("dimension")
    val dimensionName: String?,
    @c_2("dimension_value")
    val dimensionValue: String?,
    @c_2("version")
    val version: Long,
    @c_2("point_infos")
    val pointInfos: ArrayList<AbtV2PointExpMapItem>?,
    @c_2("experiments")
    val experiments: ArrayList<AbtV2ExpItem>?
)

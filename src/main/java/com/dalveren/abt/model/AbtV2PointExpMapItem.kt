/*
 * Maps a point_id string to its list of group_ids numbers, both nullable.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV2PointExpMapItem @JvmOverloads constructor(
    @SerializedName("point_id")
    val pointName: String?,
    @SerializedName("group_ids")
    val pointValue: List<Long>?
)

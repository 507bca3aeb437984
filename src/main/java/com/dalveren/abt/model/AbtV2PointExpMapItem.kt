package com.dalveren.abt.model

import qm.c_2

/**
 * The "point_id" value is held as pointName, and its "group_ids" list of Long is held as
 * pointValue.
 */
data class AbtV2PointExpMapItem @JvmOverloads constructor(
    @c_2("point_id")
    val pointName: String?,
    @c_2("group_ids")
    val pointValue: List<Long>?
)

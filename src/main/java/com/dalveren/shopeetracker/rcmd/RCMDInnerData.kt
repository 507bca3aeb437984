/*
 * Location and unique id read from event data for one stored record.
 */
package com.dalveren.shopeetracker.rcmd

import com.google.gson.annotations.SerializedName

data class RCMDInnerData(
    @SerializedName("location")
    val location: Long? = null,
    @SerializedName("unique_id")
    val uniqueID: String? = null,
)

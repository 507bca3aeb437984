/*
 * One fetch query passed to CacheManager.queryRCMD; SerializedName maps each field to its
 * snake_case JSON key.
 */
package com.dalveren.shopeetracker.rcmd

import com.google.gson.annotations.SerializedName

data class RCMDFetchConfig(
    @SerializedName("behaviour_type")
    val behaviourType: String = "",
    @SerializedName("duration_second")
    val durationSecond: Long = 0L,
    @SerializedName("limit")
    val limit: Int = 10,
    @SerializedName("page_infos")
    val pageInfos: List<String> = listOf(),
) {

}

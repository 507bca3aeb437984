/*
 * Holds one row from the vivo attribution provider, with every column nullable. The serialized
 * names equal the provider column names, so the JSON keys match those columns.
 */
package com.dalveren.shopeetracker.mmp

import com.google.gson.annotations.SerializedName

/**
 * When no row is read, only code is set and every other field stays null.
 */
data class VivoReferrerModel(
    @SerializedName("pkg")
    val pkg: String? = null,
    @SerializedName("source_type")
    val sourceType: String? = null,
    @SerializedName("preload_id")
    val preloadId: String? = null,
    @SerializedName("install_referrer")
    val installReferrer: String? = null,
    @SerializedName("click_time")
    val clickTime: Int? = null,
    @SerializedName("down_time")
    val downTime: Int? = null,
    @SerializedName("finish_time")
    val finishTime: Int? = null,
    @SerializedName("install_version")
    val installVersion: String? = null,
    @SerializedName("code")
    val code: Int? = null,
)

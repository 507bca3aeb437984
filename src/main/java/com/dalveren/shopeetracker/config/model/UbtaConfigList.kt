/*
 * Wraps a version string and a set of UbtaConfigModel entries; either is null when absent.
 */
package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

/**
 * Since data is a Set of a data class, entries with equal fields collapse into one.
 */
data class UbtaConfigList(
        @SerializedName("version")
        val version: String? = null,
        @SerializedName("data")
        val data: Set<UbtaConfigModel>? = null
)

package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Entries in a Set collapse only when all five model fields are equal.
 */
data class UbtaConfigList(
        @c_2("version")
        val version: String? = null,
        @c_2("data")
        val data: Set<UbtaConfigModel>? = null
)

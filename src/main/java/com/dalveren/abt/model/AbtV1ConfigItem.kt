package com.dalveren.abt.model

import qm.c_2

/**
 * Name and value are both nullable strings; a pair can arrive with either side missing.
 */
data class AbtV1ConfigItem(
    @c_2("name")
    val configName: String?,
    @c_2("value")
    val configValue: String?
)

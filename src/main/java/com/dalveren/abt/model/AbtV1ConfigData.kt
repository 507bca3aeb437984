package com.dalveren.abt.model

import qm.c_2

/**
 * Every field is nullable because an absent key leaves it null, so readers check before use.
 */
data class AbtV1ConfigData(
    @c_2("layer_configs")
    val configs: List<AbtV1ConfigItem>?,
    @c_2("signature")
    val signature: String?
)

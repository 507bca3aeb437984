package com.dalveren.abt.model

import qm.c_2

/**
 * The "bff_meta" key is read into configs as a raw string, separate from the parsed "data"
 * payload.
 */
data class AbtV1Response(
    @c_2("bff_meta")
    val configs: String?,
    @c_2("data")
    val data: AbtV1ConfigData?
)

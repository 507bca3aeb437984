package com.dalveren.abt.model

import qm.c_2

/**
 * An error or error message may come with null data, so check both before reading entries.
 */
data class AbtV2ConfigResponse @JvmOverloads constructor(
    @c_2("data")
    val data: ArrayList<AbtV2ConfigDimensionItem>?,
    @c_2("error")
    val error: String?,
    @c_2("error_msg")
    val errMsg: String?,
    @c_2("debug")
    val debug: String?
)

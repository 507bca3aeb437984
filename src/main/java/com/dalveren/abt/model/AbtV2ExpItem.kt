package com.dalveren.abt.model

import qm.c_2

/**
 * The group name and parameter belong to the experiment named by "exp_name"; any of them may be
 * null.
 */
data class AbtV2ExpItem @JvmOverloads constructor(
    @c_2("exp_name")
    val name: String?,
    @c_2("group_name")
    val groupName: String?,
    @c_2("parameter")
    val parameter: String?
)

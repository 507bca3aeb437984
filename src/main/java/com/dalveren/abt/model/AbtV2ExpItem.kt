/*
 * One experiment entry: its name, group name and parameter string, each possibly null.
 */
package com.dalveren.abt.model

import com.google.gson.annotations.SerializedName

data class AbtV2ExpItem @JvmOverloads constructor(
    @SerializedName("exp_name")
    val name: String?,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("parameter")
    val parameter: String?
)

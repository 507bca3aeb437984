/*
 * Holds one AB testing entry as Gson reads it from JSON.
 */
package com.dalveren.sdk.modules.app.abtesting

import com.google.gson.annotations.SerializedName

/**
 * Every field is private and nullable, and the JSON key group_id fills groupId.
 */
data class ABTestingData(
    @SerializedName("name")
    private var name: String?,
    @SerializedName("value")
    private var value: String?,
    @SerializedName("groupName")
    private var groupName: String?,
    @SerializedName("group_id")
    private var groupId: Long?,
)

/*
 * Display details for a missed-call notification: a grouping ID, an avatar image ID and a
 * deduplication ID, each nullable.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.annotations.SerializedName

data class MissedCallPNInfo (
    @SerializedName("group_id") val groupID: String?,
    @SerializedName("avatar_img_id") val avatarImageID: String?,
    @SerializedName("pn_dedupe_id") val pnDedupeID: String?
)

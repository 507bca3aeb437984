/*
 * Gson model for one tab-bar entry: an integer tab type and its selected and unselected icon
 * lists.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata

import com.google.gson.annotations.SerializedName
import model.IconDTO

data class TabIconDTO(
    @SerializedName("type")
    val type: Int,
    @SerializedName("selected")
    val selected: List<IconDTO>,
    @SerializedName("unselected")
    val unSelected: List<IconDTO>
)

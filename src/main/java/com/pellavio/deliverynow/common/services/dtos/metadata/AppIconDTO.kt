/*
 * Gson model that pairs the shipper icon list with per-tab selected and unselected icon sets.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata

import com.google.gson.annotations.SerializedName
import model.IconDTO

data class AppIconDTO(
    @SerializedName("shipper_icon")
    val shipperIcons: List<IconDTO>,
    @SerializedName("tabbar_icons")
    val tabBarIcons: List<TabIconDTO>
)

/*
 * Holds a tab index under the selectedTab JSON name; setSelectedTab fills it with an enum ordinal.
 */
package com.pellavio.react.modules.datastore

import com.google.gson.annotations.SerializedName

data class SelectedTabDto(
    @SerializedName("selectedTab")
    private val selectedTab: Int
) {
    override fun toString(): String {
        return "MyOrderSelectedTabDTO(selectedTab=$selectedTab)"
    }
}

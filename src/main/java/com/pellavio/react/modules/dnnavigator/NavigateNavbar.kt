/*
 * Gson-mapped navbar settings: right-side items, transparency, back and close buttons, and a
 * title. The nullable fields stay null when the JSON omits them.
 */
package com.pellavio.react.modules.dnnavigator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavigateNavbar(
    @SerializedName("rightItemsConfig")
    val rightItemsConfig: RightItemMessage? = null,
    @SerializedName("isTransparent")
    val isTransparent: Boolean = false,
    @SerializedName("hideBackButton")
    val hideBackButton: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("showCloseButton")
    val showCloseButton: Boolean? = null,

    )

/*
 * Gson-mapped config whose disableReload flag is a string, empty by default.
 */
package com.pellavio.react.modules.dnnavigator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavigateConfig(
    @SerializedName("disableReload")
    val disableReload: String = ""
)

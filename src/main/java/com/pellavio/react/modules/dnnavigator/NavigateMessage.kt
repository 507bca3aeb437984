/*
 * Gson-mapped navigation message with a target url, a pop flag, optional reload config and navbar
 * settings.
 */
package com.pellavio.react.modules.dnnavigator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

@Keep
data class NavigateMessage(
    @SerializedName("url")
    var url: String = "",
    //0、1
    @SerializedName("popSelf")
    val popSelf: Int = 0,
    @SerializedName("config")
    val config: NavigateConfig? = null,
    @SerializedName("navbar")
    val navbar: NavigateNavbar? = null,
) : JsonBean() {

    /**
     * Only 1 counts as a pop request; 0 or any other number keeps the page.
     */
    fun popSelf() = popSelf == 1

}

/*
 * Gson target for jump() payloads; jump() reads only path, the navigation path.
 */
package com.pellavio.react.modules.navigate

import com.google.gson.annotations.SerializedName

class NavigateParams {
    /**
     * action path
     */
    @SerializedName("path")
    val path: String? = null

    /**
     * 是否使用动画
     */
    @SerializedName("animation")
    private val animation: Boolean? = null
}

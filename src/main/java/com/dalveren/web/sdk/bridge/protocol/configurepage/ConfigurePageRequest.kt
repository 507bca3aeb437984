package com.dalveren.web.sdk.bridge.protocol.configurepage

import com.google.gson.annotations.SerializedName

/**
 * The page's configurePage call: nav bar options (flags are 1 for on) and page config.
 */
class ConfigurePageRequest(
    @SerializedName("navbar") val navbar: Navbar? = null,
    @SerializedName("config") val config: Config? = null,
) {
    class Navbar(
        @SerializedName("title") val title: String? = null,
        @SerializedName("isTransparent") val isTransparent: Int? = null,
        @SerializedName("hideBackButton") val hideBackButton: Int? = null,
    )

    class Config(@SerializedName("enableRotation") val enableRotation: Int? = null)

    override fun toString(): String = "ConfigurePageRequest(navbar=$navbar, config=$config)"
}

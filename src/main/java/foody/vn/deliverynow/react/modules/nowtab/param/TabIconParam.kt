/*
 * Gson maps JSON "tab" and "url" to a tab index and icon URL.
 */
package foody.vn.deliverynow.react.modules.nowtab.param

import com.google.gson.annotations.SerializedName

data class TabIconParam(
    @SerializedName("tab") val tabIndex: Int,
    @SerializedName("url") val url: String
)

/*
 * Gson fills tab index, root tag and scroll state from "tab", "rootTag" and "state"; the companion
 * names the state values 0 and 1.
 */
package foody.vn.deliverynow.react.modules.nowtab.param

import com.google.gson.annotations.SerializedName

class TabStateParam(
    @SerializedName("tab") val tabIndex: Int,
    @SerializedName("rootTag") val rootTag: Int,
    @SerializedName("state") val scrollState: Int
) {
    companion object {
        const val DEFAULT_STATE = 0
        const val SCROLL_STATE = 1
    }
}

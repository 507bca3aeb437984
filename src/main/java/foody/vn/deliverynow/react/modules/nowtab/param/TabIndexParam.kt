/*
 * Gson maps the single JSON key "tab" to a tab index.
 */
package foody.vn.deliverynow.react.modules.nowtab.param

import com.google.gson.annotations.SerializedName

data class TabIndexParam(
    @SerializedName("tab") val tabIndex: Int
)

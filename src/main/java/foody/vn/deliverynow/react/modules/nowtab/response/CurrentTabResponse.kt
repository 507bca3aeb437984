/*
 * Gson writes the current tab index under the JSON key "currentTab".
 */
package foody.vn.deliverynow.react.modules.nowtab.response

import com.google.gson.annotations.SerializedName

data class CurrentTabResponse(
    @SerializedName("currentTab") val tabIndex: Int
)

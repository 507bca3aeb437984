/*
 * Gson maps JSON "tab" and "badgeNumber" to a tab index and badge count.
 */
package foody.vn.deliverynow.react.modules.nowtab.param

import com.google.gson.annotations.SerializedName

data class TabBadgeNumberParam(
    @SerializedName("tab") val tabIndex: Int,
    @SerializedName("badgeNumber") val badgeNumber: Int
)

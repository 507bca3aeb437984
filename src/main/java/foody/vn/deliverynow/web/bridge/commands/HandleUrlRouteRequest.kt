/*
 * Gson payload for a routing question; the private type field always serializes as HandleUrlRoute.
 */
package foody.vn.deliverynow.web.bridge.commands

import com.google.gson.annotations.SerializedName

data class HandleUrlRouteRequest(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("callbackId")
    val callbackId: Long = -1L,
) {
    @SerializedName("type")
    private val type: String = "HandleUrlRoute"
}

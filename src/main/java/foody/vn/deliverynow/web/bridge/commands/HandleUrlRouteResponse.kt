/*
 * Gson reply model matched to a pending request by callbackId.
 */
package foody.vn.deliverynow.web.bridge.commands

import com.google.gson.annotations.SerializedName

data class HandleUrlRouteResponse(
    @SerializedName("callbackId")
    val callbackId: Long = -1L,
    @SerializedName("action")
    val action: HandleUrlRouteActionType = HandleUrlRouteActionType.RN_HANDLED,
    @SerializedName("appRL")
    val appRL: String? = null,
    @SerializedName("popSelf")
    val popSelf: Boolean? = null,
) {
    companion object {
        /**
         * Used on timeout: callback id -1 and RN_HANDLED, so the URL load is blocked.
         */
        val DEFAULT = HandleUrlRouteResponse()
    }
}

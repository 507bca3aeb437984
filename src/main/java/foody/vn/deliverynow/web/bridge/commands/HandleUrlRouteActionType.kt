/*
 * Names the URL-route handling actions. Gson reads each JSON string into its constant, and action
 * holds that same string.
 */
package foody.vn.deliverynow.web.bridge.commands

import com.google.gson.annotations.SerializedName

enum class HandleUrlRouteActionType(val action: String) {
    @SerializedName("jumpAppRL")
    JUMP_APP_RL("jumpAppRL"),

    @SerializedName("rnHandled")
    RN_HANDLED("rnHandled"),

    @SerializedName("allowLoadURL")
    ALLOW_LOAD_URL("allowLoadURL");
}

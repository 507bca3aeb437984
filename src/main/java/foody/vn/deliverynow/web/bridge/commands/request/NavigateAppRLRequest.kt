/*
 * Gson-mapped bridge request with an apprl target string and an optional params JSON object, both
 * nullable.
 */
package foody.vn.deliverynow.web.bridge.commands.request

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class NavigateAppRLRequest(
        @SerializedName("apprl") var appRL: String? = null,
        @SerializedName("params") var params: JsonObject? = null
)

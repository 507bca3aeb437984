/*
 * Holds a JS error report parsed by Gson; every field defaults to null, so absent keys stay null.
 */
package foody.vn.deliverynow.react.modules.tracking

import com.google.gson.annotations.SerializedName

data class BoussoleTrackerRequest(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("errorCode") val errorCode: Int? = null,
    @SerializedName("errorMsg") val errorMsg: String? = null,
)

/*
 * Request body for a token exchange; Gson writes the field as target_app.
 */
package foody.vn.deliverynow.utils

import com.google.gson.annotations.SerializedName

data class ExchangeTokenParams(
    @SerializedName("target_app")
    private val appType: Int
)

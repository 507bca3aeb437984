/*
 * Copies an expiry entry into a Gson-annotated data class whose snake_case keys set the serialized
 * names. Both fields are nullable and default to null.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.pellavio.common.model.ExpiryAmount
import com.pellavio.common.model.ExpiryInfo
import com.google.gson.annotations.SerializedName

data class ReactExpiryInfo(
    @SerializedName("expiry_time")
    val expiryTime: String? = null,
    @SerializedName("expiry_amount")
    val expiryAmount: ExpiryAmount? = null
) {
    companion object {
        /**
         * Both fields are assigned straight across, so the amount object is shared by reference
         * with the source.
         */
        fun mapFromExpiryInfo(expiryInfo: ExpiryInfo): ReactExpiryInfo {
            return ReactExpiryInfo(
                expiryTime = expiryInfo.expiryTime,
                expiryAmount = expiryInfo.expiryAmount
            )
        }
    }
}

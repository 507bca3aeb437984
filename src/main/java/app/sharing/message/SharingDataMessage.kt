/*
 * Gson model pairing a sharing app ID with a raw JSON payload; both fields may be null.
 */
package app.sharing.message

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SharingDataMessage (
    @SerializedName("sharingAppID") var sharingAppID:String? = null,
    @SerializedName("sharingData") var sharingData:JsonObject? = null
)

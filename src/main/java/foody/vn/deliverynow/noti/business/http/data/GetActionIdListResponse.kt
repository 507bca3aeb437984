/*
 * Gson-mapped response wrapper pairing a nullable error code with a nullable GetActionIdListData
 * payload.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionIdListResponse(
    @SerializedName("error") val error: Int? = null,
    @SerializedName("data") val data: GetActionIdListData? = null
)

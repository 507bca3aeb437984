/*
 * Gson-mapped request body for fetching action entries; action_cate and last_action_id may be
 * null, and each construction without an explicit requestid gets a fresh RequestId string.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.dalveren.app.network.RequestId
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionIdListRequest (
    @SerializedName("action_cate") val action_cate: Int? = null,
    @SerializedName("request_number") val request_number: Int = 0,
    @SerializedName("last_action_id") val last_action_id: Long? = null,
    @SerializedName("need_grouped") val need_grouped: Boolean = true,
    @SerializedName("requestid") val requestid: String = RequestId().toString()
)

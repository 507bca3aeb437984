/*
 * Gson-mapped payload holding a request id and an optional, nullable list of SimpleActionV2 action
 * entries.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionIdListData(
    @SerializedName("requestid") val request_id: String = "",
    @SerializedName("simple_action_list") val simple_action_list: List<SimpleActionV2>? = null
)

/*
 * Carries a reply's request id and its action entries; the list stays null when the JSON omits it.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionContentData(
    @SerializedName("requestid")
    val request_id: String = "",
    @SerializedName("action_content_list")
    val action_content_list: List<ActionContentV2>? = null
)

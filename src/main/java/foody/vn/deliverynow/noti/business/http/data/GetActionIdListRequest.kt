package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.dalveren.app.network.RequestId
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each instance gets a fresh requestid from RequestId() unless one is passed, so copies via copy()
 * keep the same id. Leaving last_action_id null sends no paging cursor.
 */
@Keep
data class GetActionIdListRequest (
    @c_2("action_cate") val action_cate: Int? = null,
    @c_2("request_number") val request_number: Int = 0,
    @c_2("last_action_id") val last_action_id: Long? = null,
    @c_2("need_grouped") val need_grouped: Boolean = true,
    @c_2("requestid") val requestid: String = RequestId().toString()
)

package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so callers must check error and data before reading the action list.
 */
@Keep
data class GetActionIdListResponse(
    @c_2("error") val error: Int? = null,
    @c_2("data") val data: GetActionIdListData? = null
)

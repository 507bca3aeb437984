package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to zero, so a missing action_id or createtime reads as 0 rather than failing
 * to parse.
 */
@Keep
data class SimpleActionV2 (
    @c_2("action_id") val action_id: Long = 0L,
    @c_2("createtime") val createtime: Int = 0,
    @c_2("status") val status: Int = 0,
    @c_2("groupid") val groupid: Long = 0L,
    @c_2("grouped_count") val grouped_count: Int = 0,
    @c_2("userid") val userid: Long = 0L
)

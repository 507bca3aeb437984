/*
 * Gson-mapped action entry carrying id, creation time, status, group id, grouped count and user
 * id, with every constructor default set to zero.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimpleActionV2 (
    @SerializedName("action_id") val action_id: Long = 0L,
    @SerializedName("createtime") val createtime: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("groupid") val groupid: Long = 0L,
    @SerializedName("grouped_count") val grouped_count: Int = 0,
    @SerializedName("userid") val userid: Long = 0L
)

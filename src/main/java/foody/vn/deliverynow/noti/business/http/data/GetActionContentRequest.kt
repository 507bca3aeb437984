/*
 * Request body listing the wanted action ids. RequestId() supplies a fresh request id for each
 * instance unless the caller passes one.
 */
package foody.vn.deliverynow.noti.business.http.data

import androidx.annotation.Keep
import com.dalveren.app.network.RequestId
import com.google.gson.annotations.SerializedName

@Keep
data class GetActionContentRequest(
    @SerializedName("actionid_list")
    val actionIdList: ArrayList<Long>? = null,
    @SerializedName("requestid")
    val requestid: String = RequestId().toString()
)

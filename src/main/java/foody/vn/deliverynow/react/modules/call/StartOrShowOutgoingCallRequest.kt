/*
 * Holds a request to start or show an outgoing call, with JSON keys bound through Gson
 * SerializedName, and converts it into an InAppCallRequest. Every field is nullable, and the
 * arguments go to InAppCallRequest by position, so their order must match its constructor.
 */
package foody.vn.deliverynow.react.modules.call

import com.dalveren.inappcall.model.CallAlternativeData
import com.dalveren.inappcall.model.InAppCallRequest
import com.dalveren.inappcall.model.ReceiverUserData
import com.dalveren.inappcall.model.pn.BizData
import com.google.gson.annotations.SerializedName
import com.dalveren.android.base.common.gson.safelyGsonBean

data class StartOrShowOutgoingCallRequest(
    @SerializedName("callBizID")
    val callBizID: Int?,
    @SerializedName("callerUserID")
    val callerUserID: Long?,
    @SerializedName("receiverUserData")
    val receiverUserData: ReceiverUserData?,
    @SerializedName("callAlternativeData")
    val callAlternativeData: CallAlternativeData?,
    @SerializedName("bizData")
    val bizData: String?,
) {
    // Missing fields fall back to zero or default-constructed models.
    fun mapToInAppCallRequest() = InAppCallRequest(
        callBizID ?: 0,
        callerUserID ?: 0L,
        receiverUserData ?: ReceiverUserData(),
        callAlternativeData ?: CallAlternativeData(),
        bizData?.safelyGsonBean<BizData>() ?: BizData(),
    )
}

/*
 * Holds call context that Gson maps to snake_case keys; only the receiver user type has no
 * default, so callers must always supply it.
 */
package foody.vn.deliverynow.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallFoodBizData(
    @SerializedName("conversation_id")
    val conversationId: String = "",

    @SerializedName("caller_app_type")
    val callerAppType: Int = 0,

    @SerializedName("caller_biz_id")
    val callerUserBizId: Int = 0,

    @SerializedName("order_id")
    val orderId: String = "",

    @SerializedName("call_receiver_user_type")
    val callReceiverUserType: Int,
)

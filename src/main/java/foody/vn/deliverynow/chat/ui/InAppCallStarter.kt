package foody.vn.deliverynow.chat.ui

import androidx.appcompat.app.AppCompatActivity
import app.spear.SpearServiceLoader
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo
import com.dalveren.foody.driver.im.business.network.bff.models.DriverInfo
import com.dalveren.inappcall.ICallService
import com.dalveren.inappcall.model.CallAlternativeData
import com.dalveren.inappcall.model.InAppCallRequest
import com.dalveren.inappcall.model.ReceiverUserData

/**
 * Starts a call to the driver of the chat through the in-app call service, with the driver's
 * phone number as the fallback real call. Returns the service's result, null without a service.
 */
suspend fun startInAppCallCoroutine(
    bizId: Int,
    convInfo: ConvInfo,
    driverInfo: DriverInfo?,
    activity: AppCompatActivity,
    phone: String?,
    conversationId: Long
): Int? {
    val request = InAppCallRequest(
        callBizID = bizId,
        receiverUserData = ReceiverUserData(username = driverInfo?.name ?: "", userAvatarID = driverInfo?.avatar_url ?: "", userBizID = bizId),
        callAlternativeData = CallAlternativeData(receiverPhoneNumber = phone ?: "")
    )
    val result = SpearServiceLoader.getImpl(ICallService::class.java)?.makeCall(request, activity)
    LogManager.info("ChatActivity") { "startInAppCallCoroutine: conversationId=$conversationId, bizId=${convInfo.bizId}, result=$result" }
    return result
}

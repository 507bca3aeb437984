/*
 * Handles the incoming voice call push matched by its messageId and passes it to the in-app call
 * push handler, marked as an online push.
 */
package foody.vn.deliverynow.noti.business.noti

import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.PushSource
import com.dalveren.inappcall.model.pn.IncomingVoiceCallPN
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.call.InAppCallInitTask
import app.notification2.NotificationHandler
import com.google.gson.reflect.TypeToken

class InComingCallProcessor : NotificationHandler {
    /**
     * The TypeToken subclass keeps the generic type available at runtime, so Gson knows the target
     * class.
     */
    class IncomingVoiceCallTypeToken : TypeToken<IncomingVoiceCallPN>()

    override val messageId: String
        get() = "food_buyer_chat_incoming_voice_call_pn"

    override fun onProcess(notification: Notification) {
        // custom_data holds the JSON payload. A null field and a failed parse both leave pn null,
        // and that case is logged and dropped.
        val pn = notification.custom_data?.let {
            Gsons.getDefaultGson().safelyFromJson<IncomingVoiceCallPN>(it, IncomingVoiceCallTypeToken().type)
        }
        if (pn == null) {
            LogManager.info(TAG) { "onProcess() >>> parse pn failed" }
            return
        }
        // Does nothing when InAppCallInitTask has no push handler set.
        InAppCallInitTask.pushHandler?.onReceivedIncomingCall(pn, PushSource.Online)
    }

    companion object {
        private const val TAG = "InComingCallProcessor"
    }
}

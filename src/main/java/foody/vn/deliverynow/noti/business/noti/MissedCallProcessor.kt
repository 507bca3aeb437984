/*
 * Handles the missed voice call push matched by its messageId. The custom_data JSON is parsed into
 * a MissedVoiceCallPN with fromJsonOrNull, a null field or failed parse is logged and dropped, and
 * the result goes to the in-app call push handler.
 */
package foody.vn.deliverynow.noti.business.noti

import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.call.InAppCallInitTask
import json.gson.GsonProvider
import json.gson.fromJsonOrNull
import app.notification2.NotificationHandler
import com.google.gson.reflect.TypeToken

class MissedCallProcessor : NotificationHandler {
    class MissedVoiceCallTypeToken : TypeToken<MissedVoiceCallPN>()

    override val messageId: String
        get() = "food_buyer_chat_missed_voice_call_pn"

    override fun onProcess(notification: Notification) {
        val pn = notification.custom_data?.let {
            GsonProvider.gson.fromJsonOrNull<MissedVoiceCallPN>(it, MissedVoiceCallTypeToken().type)
        }
        if (pn == null) {
            LogManager.info(TAG) { "onProcess() >>> parse pn failed" }
            return
        }
        // Skipped with no log when InAppCallInitTask has no push handler set.
        InAppCallInitTask.pushHandler?.onReceiveMissedCall(pn)
    }

    companion object {
        private const val TAG = "MissedCallPN"
    }
}

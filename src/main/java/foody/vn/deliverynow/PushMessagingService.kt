/*
 * Receives Firebase Cloud Messaging callbacks, logs each message and each new token at warn level,
 * and hands data payloads and refreshed tokens to FcmMessageHandler.
 */
package foody.vn.deliverynow

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.fcm.FcmMessageHandler

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogManager.warn(LOG_TAG) {
            "from: ${remoteMessage.from} data: ${remoteMessage.data}"
        }
        // Messages whose data map is empty are logged but never dispatched.
        remoteMessage.data.takeIf {
            !it.isNullOrEmpty()
        }?.also {
            FcmMessageHandler.dispatchMessage(remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogManager.warn(LOG_TAG) {
            "onNewToken: $token"
        }
        FcmMessageHandler.onNewToken(token)
    }

    companion object {
        private const val LOG_TAG = "[NotiService]FCMService"
    }
}

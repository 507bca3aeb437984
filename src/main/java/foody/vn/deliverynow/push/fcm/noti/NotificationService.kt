/*
 * Started by the notification delete PendingIntent, this service removes the stored record for the
 * hash id extra, but only after IntentSecurityValidationUtils.checkIntentValid accepts the intent.
 * An invalid intent stops the service without touching the database.
 */
package foody.vn.deliverynow.push.fcm.noti

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dalveren.android.base.common.IntentSecurityValidationUtils
import com.dalveren.android.log.impl.LogManager

/**
 * 通过intent传递notification_hash_id删除本地推送记录
 */
class NotificationService: Service() {

    /**
     * It returns null, so the service cannot be bound and runs only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return if (IntentSecurityValidationUtils.checkIntentValid(intent)) {
            val hashId = intent?.getStringExtra("notification_hash_id")
            LogManager.warn("ChatMsgNotifyHandler") { "onStartCommand:$hashId" }
            NotificationUtils.deleteNotificationFromDB(hashId)
            super.onStartCommand(intent, flags, startId)
        } else {
            stopSelf()
            // Here super.onStartCommand is wrapped so that any error after stopSelf is logged and
            // 0 is returned instead of the error propagating.
            return try {
                super.onStartCommand(intent, flags, startId)
            } catch (e: Throwable) {
                LogManager.error("ChatMsgNotifyHandler") { "NotificationService onStartCommand error:$e" }
                0
            }
        }
    }
}

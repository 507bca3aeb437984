/*
 * Builds the PendingIntents attached to chat notifications and reads the extras back when they
 * fire. Both kinds carry the notification id and the hash id. The activity intent also holds the
 * redirect URL, and the presence of that URL key is what launchFromNotification checks. Every
 * intent takes the next value of one shared request-code counter. onNotificationClick passes the
 * hash id to NotificationUtils so the stored record is dropped.
 */
package foody.vn.deliverynow.push.fcm.noti

import android.app.PendingIntent
import android.content.Intent
import app.notify.NotifyExtras
import com.dalveren.android.log.impl.LogManager
import core.AppContextHolder
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.utils.Utils
import java.util.concurrent.atomic.AtomicInteger

object NotificationClickHandler {
    /**
     * Each PendingIntent gets a new request code, so intents differing only in extras do not
     * replace one another; the counter starts from the time in each process.
     */
    private val requestCodeCounter = AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * This targets NotificationService and is used as the notification's delete intent. Its flags
     * come from Utils.getPendingIntentFlags, as in the activity variant.
     */
    fun createServicePendingIntent(notificationId: Int, hashId: String): PendingIntent {
        val intent = Intent(AppContextHolder.context, NotificationService::class.java).apply {
            putExtra("notification_id", notificationId)
            putExtra("notification_hash_id", hashId)
        }
        return PendingIntent.getService(
            AppContextHolder.context,
            requestCodeCounter.getAndIncrement(),
            intent,
            Utils.getPendingIntentFlags()
        )
    }

    fun createActivityPendingIntent(notificationId: Int, hashId: String, actionUrl: String?): PendingIntent {
        val intent = Intent(AppContextHolder.context, MainActivity::class.java).apply {
            putExtra(NotifyExtras.extraAppRl, actionUrl)
            putExtra("notification_id", notificationId)
            putExtra("notification_hash_id", hashId)
        }
        return PendingIntent.getActivity(
            AppContextHolder.context,
            requestCodeCounter.getAndIncrement(),
            intent,
            Utils.getPendingIntentFlags()
        )
    }

    /**
     * This is true whenever the URL key is present, even if its value is null, because hasExtra
     * checks only the key. An exception while reading the extras is logged and counts as false.
     */
    fun launchFromNotification(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return try {
            intent.hasExtra(NotifyExtras.extraAppRl)
        } catch (e: Exception) {
            LogManager.info("NotificationClickHandler") { "launchFromNotification >>> $e" }
            false
        }
    }

    fun onNotificationClick(intent: Intent?) {
        if (intent == null) {
            return
        }
        // A value of -1 means the id is missing. The id and intent.data are only logged; the hash
        // id alone drives the deletion, which is skipped when it is null.
        val notificationId = intent.getIntExtra("notification_id", -1)
        val hashId = intent.getStringExtra("notification_hash_id")
        val directUrl = intent.data
        LogManager.warn("NotificationClickHandler") { "on notification click. notificationId = $notificationId, hashId = $hashId, directUrl = $directUrl." }
        NotificationUtils.deleteNotificationFromDB(hashId)
    }
}

/*
 * Routes incoming notifications by whether AppForegroundUtils.isLockHeld() is true, which the logs
 * treat as the app being in the foreground. In the foreground, in-app and chat notifications are
 * forwarded to the React Native side as a NotiRnEvent through RnEventSender. In the background,
 * in-app and plain notifications are only logged. Background chat notifications are read from
 * their custom_data JSON and shown as a system notification on a background coroutine. The three
 * methods share no state and can be called in any order.
 */
package foody.vn.deliverynow.noti.business.inapp

import android.app.PendingIntent
import app.react.packages.RnEventSender
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optBoolean
import com.dalveren.android.base.common.gson.optJsonObj
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.log.impl.LogManager as Log
import com.dalveren.android.safemode.AppForegroundUtils
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Notification
import foody.vn.deliverynow.noti.NotiExtensions.toLogString
import foody.vn.deliverynow.notification.NowNotificationManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NotiManager {

    private const val TAG = "[NotiService][AR]NotiManager"

    /**
     * Forwards custom_data as the raw string, unlike processChatSsNotification, which rebuilds it
     * through toNotiRnEvent.
     */
    fun processInappNotification(notification: Notification) {
        Log.warn(TAG) {
            "processInappNotification taskName: ${notification.task_name}"
        }
        Log.debug(TAG) {
            "custom_data:${notification.custom_data}"
        }
        if (AppForegroundUtils.isLockHeld()) {
            Log.warn(TAG) { "App is foreground, send to rn side" }
            RnEventSender.sendNotiEvent(
                NotiRnEvent(
                    notiCode = notification.noticode,
                    ctime = notification.ctime,
                    taskName = notification.task_name,
                    customData = notification.custom_data
                )
            )
        } else {
            // it should send by fcm
            Log.info(TAG) { "App is background, it should send by fcm" }
            // This branch only logs; nothing is shown or forwarded here.
            Log.debug(TAG) {
                notification.toLogString()
            }
        }
    }

    /**
     * Both branches only log, so no event or notification is produced for these notifications.
     */
    fun processNotification(notification: Notification) {
        Log.debug(TAG) { "processArNotification" }
        if (AppForegroundUtils.isLockHeld()) {
            Log.warn(
                TAG
            ) { "App is foreground, do nothing for ar" }
        } else {
            Log.info(
                TAG
            ) { "App is background, it should send by fcm" }
            Log.debug(TAG) { "custom_data ${notification.custom_data}" }
        }
    }

    fun processChatSsNotification(
        notification: Notification,
        pendingIntent: PendingIntent,
        deletePendingIntent: PendingIntent,
    ) {
        Log.debug(TAG) { "processChatSsNotification" }
        if (AppForegroundUtils.isLockHeld()) {
            Log.warn(
                TAG
            ) { "App is foreground, send to rn" }
            // toNotiRnEvent packs the push title, content, redirect and avatar, plus rn_payload,
            // into a new custom_data string.
            RnEventSender.sendNotiEvent(notification.toNotiRnEvent())
        } else {
            Log.warn(
                TAG
            ) { "App is background, send to pn" }
            Log.debug(TAG) { "custom_data ${notification.custom_data}" }
            // A null id becomes notification id 0.
            val notifyId = notification.id?.toInt() ?: 0
            val title = notification.push_title
            val content = notification.push_content
            // When this parse gives null, silentPush and sound both fall back to false and there
            // is no big picture.
            val parseData = Gsons.gson.safelyToJsonObj(notification.custom_data)
            val isSilentPush = parseData?.optBoolean("silentPush") ?: false
            // A silent push in the background returns here, before any notification is built or
            // shown.
            if (isSilentPush) {
                Log.error(TAG) { "isSilentPush true and app background, skip the process" }
                // set silentpush = true when app in background, it should skip
                return
            }

            val isSound = parseData?.optBoolean("sound") ?: false
            val extend = parseData?.optJsonObj("data")
            // This is null when either the nested "data" object or the URL key is missing.
            val bigPicture = extend?.optString("notification_big_picture_url")
            // Launched on GlobalScope, so the caller returns at once and the coroutine is not tied
            // to any lifecycle; the values and intents read above are captured by it.
            GlobalScope.launch(AppDispatchers.background()) {
                NowNotificationManager.showNotificationForChat(
                    notificationId = notifyId,
                    title = title,
                    message = content,
                    bigPicture = bigPicture,
                    isSound = isSound,
                    pendingIntent = pendingIntent,
                    deleteIntent = deletePendingIntent,
                )
            }
        }
    }
}

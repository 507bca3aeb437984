/*
 * Builds and posts Android notifications from chat arguments, NotificationInfo objects and
 * OfflinePushData. Each show method gathers a title, a message and an optional image URL, then
 * passes them to createNotificationBuilder, which returns null when both text fields are empty;
 * otherwise the show method posts the result under the caller's id. The builder sets the icon,
 * colour, big-text style, sound or silence, tap intent and auto-cancel, then fetches any images on
 * an IO dispatcher. On Android O and later it attaches one of two channels, chosen by whether
 * sound is wanted. The two intent helpers build PendingIntents that open MainActivity and carry
 * extras, plus report JSON as a string when it is present.
 */
package foody.vn.deliverynow.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.deliverynow.R
import com.facebook.react.bridge.UiThreadUtil
import com.pellavio.deliverynow.notification.NotificationInfo
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers

import app.glide.GlideContexts
import app.notify.NotifyExtras
import apputils.getAppName
import core.AppContextHolder

import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.noti.fcm.OfflinePushData
import foody.vn.deliverynow.utils.Utils

import kotlinx.coroutines.withContext

object NowNotificationManager {

    private const val TAG = "[NotiService]NotificationManager"

    // Images are loaded synchronously, so this must not run on the UI thread.
    private fun addPicture(
        builder: NotificationCompat.Builder,
        bigPicture: String?,
        smallPicture: String?,
        message: String?,
    ) {
        // The early return adds no picture, so the notification keeps the BigTextStyle set by the
        // caller and shows text only.
        if (UiThreadUtil.isOnUiThread()) {
            LogManager.info(TAG) { "addBigPictureOrNot can not run on UI Thread" }
            return
        }
        // This stays null unless the big image loads as a BitmapDrawable, and only then does it
        // replace the caller's BigTextStyle at the end.
        var bigStyle: NotificationCompat.BigPictureStyle? = null
        try {
            if (bigPicture != null) {
                if (bigPicture.isEmpty()) {
                    LogManager.error(TAG) { "big pic is empty, so skip" }
                } else {
                    // submit().get() blocks until Glide finishes. Any exception it throws is
                    // caught below and drops the big style.
                    val bitmap = GlideContexts.withContext(AppContextHolder.context)
                        .load(bigPicture)
                        .submit().get()
                    if (bitmap is BitmapDrawable) {
                        LogManager.warn(TAG) { "addBigPicture success" }
                        // The message becomes the summary line under the expanded picture.
                        bigStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap.bitmap).setSummaryText(message)
                    }
                }
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { "addBigPictureFailed $e" }
            bigStyle = null
        }

        // The small picture is loaded independently, so a failed big picture does not prevent it
        // from becoming the large icon.
        try {
            if (smallPicture != null) {
                if (smallPicture.isEmpty()) {
                    LogManager.error(TAG) { "small pic is empty, so skip" }
                } else {
                    val bitmap = GlideContexts.withContext(AppContextHolder.context)
                        .load(smallPicture)
                        .submit().get()
                    if (bitmap is BitmapDrawable) {
                        LogManager.warn(TAG) { "addSmallPicture success" }
                        builder.setLargeIcon(bitmap.bitmap)
                        bigStyle?.bigLargeIcon(bitmap.bitmap)
                    } else {
                        LogManager.info(TAG) { "addSmallPicture failed" }
                        // A result that is not a BitmapDrawable clears the large icon, both on the
                        // builder and on the big style if one exists.
                        builder.setLargeIcon(null)
                        bigStyle?.bigLargeIcon(null)
                    }
                }
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { "addSmallPicture failed $e" }
            builder.setLargeIcon(null)
            bigStyle?.bigLargeIcon(null)
        }

        // If only the small picture loaded, the BigTextStyle from createNotificationBuilder stays
        // in place.
        if (bigStyle != null) {
            builder.setStyle(bigStyle)
        }
    }

    private suspend fun createNotificationBuilder(
        title: String?,
        message: String?,
        bigPicture: String?,
        smallPicture: String?,
        isSound: Boolean,
        pendingIntent: PendingIntent?
    ): NotificationCompat.Builder? {
        val context = AppContextHolder.context
        // With title "" and message null this returns null, and every show method then posts
        // nothing.
        if (title.isNullOrEmpty() && message.isNullOrEmpty()) return null
        // An empty title falls back to the app name, so a message-only push still gets a heading.
        val contentTitle = if (title.isNullOrEmpty()) {
            getAppName(context)
        } else {
            title
        }
        // On O and later the channel id given here is replaced by setChannelId below.
        val builder = NotificationCompat.Builder(context, "com.deliverynow")
        builder.setSmallIcon(R.mipmap.ic_notify_nowicon_white)
        builder.setColor(ContextCompat.getColor(context, R.color.color_notification_background))
        builder.setContentTitle(contentTitle)
        builder.setContentText(message)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        if (isSound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } else {
            // setDefaults(0) clears the default sound, vibration and lights, so the silent path
            // does not inherit them.
            builder.setDefaults(0)
            builder.setSound(null)
        }
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)

        // The dispatcher switch and the image loads are skipped when both URLs are null or empty.
        if (!bigPicture.isNullOrEmpty() || !smallPicture.isNullOrEmpty()) {
            withContext(AppDispatchers.io()) {
                addPicture(builder, bigPicture, smallPicture, message)
            }
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // contentText becomes the user-visible channel name, falling back to the app name. It
            // is used only when the channel does not exist yet, so the first message to create a
            // channel fixes its name.
            val contentText: String = if (message.isNullOrEmpty()) {
                getAppName(context)
            } else {
                message
            }
            if (isSound) {
                // An existing channel is fetched and re-registered as is, so the HIGH importance
                // and name from its first creation are kept.
                var channel = notificationManager.getNotificationChannel("NOW_CHANNEL_ID_SOUND")
                if (channel == null) {
                    channel =
                        NotificationChannel(
                            "NOW_CHANNEL_ID_SOUND",
                            contentText,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                }
                notificationManager.createNotificationChannel(channel)
                builder.setChannelId("NOW_CHANNEL_ID_SOUND")
            } else {
                var channel = notificationManager.getNotificationChannel("NOW_CHANNEL_ID")
                if (channel == null) {
                    channel = NotificationChannel(
                        "NOW_CHANNEL_ID",
                        contentText,
                        NotificationManager.IMPORTANCE_LOW
                    )
                }
                // The silent channel has its sound cleared and LOW importance, matching the
                // builder's null sound.
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
                builder.setChannelId("NOW_CHANNEL_ID")
            }
        }
        return builder
    }

    /**
     * Intents that differ only in extras count as equal to PendingIntent, so requestCode is what
     * keeps one notification's intent from matching another's.
     */
    fun buildNotificationIntent(
        context: Context,
        requestCode: Int,
        notificationInfo: NotificationInfo,
        reportData: JsonObject?,
    ): PendingIntent {
        val notifyIntent = Intent(context, MainActivity::class.java)
        notifyIntent.putExtra(NotifyExtras.extraMsgNotify, notificationInfo)
        // Report data is attached only when its string form is not empty.
        if (reportData != null && reportData.toString().isNotEmpty()) {
            notifyIntent.putExtra(NotifyExtras.extraNotificationReportData, reportData.toString())
        }
        return PendingIntent.getActivity(
            context, requestCode, notifyIntent, Utils.getPendingIntentFlags()
        )
    }

    /**
     * Instead of a NotificationInfo, this intent carries the apprl string under extraAppRl and
     * otherwise mirrors buildNotificationIntent.
     */
    fun buildAppLinkIntent(
        context: Context,
        requestCode: Int,
        apprl: String,
        reportData: JsonObject?,
    ): PendingIntent {
        val notifyIntent = Intent(context, MainActivity::class.java)
        notifyIntent.putExtra(NotifyExtras.extraAppRl, apprl)
        if (reportData != null && reportData.toString().isNotEmpty()) {
            notifyIntent.putExtra(NotifyExtras.extraNotificationReportData, reportData.toString())
        }
        return PendingIntent.getActivity(
            context, requestCode, notifyIntent, Utils.getPendingIntentFlags()
        )
    }

    suspend fun showNotificationForChat(
        notificationId: Int,
        title: String?,
        message: String?,
        bigPicture: String?,
        isSound: Boolean,
        pendingIntent: PendingIntent?,
        deleteIntent: PendingIntent?,
    ) {
        LogManager.warn(TAG) { "showNotificationForChat $notificationId  title $title content $message isSound $isSound" }

        val notificationManager =
            AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // smallPicture is passed as null, so only a big picture can be added here, and no large
        // icon is set.
        var builder = createNotificationBuilder(
            title,
            message,
            bigPicture,
            null,
            isSound,
            pendingIntent
        )
        // The delete intent fires when the user dismisses the notification. The safe call skips it
        // when the builder is null.
        if (deleteIntent != null) {
            builder?.setDeleteIntent(deleteIntent)
        }
        if (builder != null) {
            // Posting with an id that is already showing replaces that notification instead of
            // adding a new one.
            notificationManager.notify(notificationId, builder.build())
        }
    }

    suspend fun showNotificationForNow(
        notificationId: Int,
        notificationInfo: NotificationInfo,
        isSound: Boolean,
        pendingIntent: PendingIntent?,
    ) {
        val title = notificationInfo.title
        val message = notificationInfo.message
        // The image comes from the legacy notification payload rather than from NotificationInfo
        // itself.
        val bigPicture = notificationInfo.legacyMsgNotification.bigPicture

        LogManager.warn(TAG) { "showNotification $notificationId  title $title content $message isSound $isSound" }

        val notificationManager =
            AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var builder = createNotificationBuilder(
            title,
            message,
            bigPicture,
            null,
            isSound,
            pendingIntent
        )
        if (builder != null) {
            notificationManager.notify(notificationId, builder.build())
        }
    }

    suspend fun showNotificationForShopee(
        notificationId: Int,
        offlineData: OfflinePushData,
        pendingIntent: PendingIntent?,
    ) {
        LogManager.warn(TAG) { "showNotificationForShopee" }
        val title = offlineData.title
        val message = offlineData.content

        val notificationManager =
            AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Offline push data gets no images and is always silent, so on O and later it goes to
        // NOW_CHANNEL_ID.
        var builder = createNotificationBuilder(
            title,
            message,
            null,
            null,
            false,
            pendingIntent
        )
        if (builder != null) {
            notificationManager.notify(notificationId, builder.build())
        }
    }
}

/*
 * Handles an activity intent that may come from a push notification. When the intent carries the
 * message extra, it records open and click events and reports a click event with the notification
 * id, user id type and receipt time. In every case it then hands the intent to
 * NowNotificationNavigation for routing. navigate routes a NotificationInfo directly, without any
 * tracking.
 */
package foody.vn.deliverynow.ui.main.navigation

import android.app.Activity
import android.content.Intent
import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.login.UserManager
import com.pellavio.utils.LogUtils2 as LogUtils
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optLong
import com.dalveren.android.base.common.gson.safelyToJsonObj
import app.notify.NotifyExtras
import app.tracking4.PushNotificationTracker

class NotificationNavigation(private val activity: Activity) {

    companion object {

    }

    private val notificationTracker = PushNotificationTracker()

    fun handleIntent(intent: Intent?) {
        intent?.takeIf { it.extras?.containsKey(NotifyExtras.extraMsgNotify) == true }?.let {
            // The notification may be null. The tracker calls receive it as it is, while the click
            // report further down runs only for a non-null value.
            val notification = it.getParcelableExtra<NotificationInfo>(NotifyExtras.extraMsgNotify)

            notificationTracker.trackOpen(activity, notification)
            notificationTracker.trackClick(activity, notification)

            // Parses the report-data string into a nullable JsonObject. A null result just leaves
            // pn_received_time out of the report.
            val reportData = Gsons.instance.defaultGson
                    .safelyToJsonObj(it.getStringExtra(NotifyExtras.extraNotificationReportData))

            notification?.let { n -> reportClickDataToShopeeTracker(n, reportData) }
        }

        NowNotificationNavigation.navigate(activity, intent)
    }

    private fun reportClickDataToShopeeTracker(notification: NotificationInfo, reportData: JsonObject?) {
        try {
            val jsonObject = JsonObject()

            val notificationId = notification.trackId
            // notification_id, user_id_type and pn_received_time are added only when trackId is
            // present. If converting the id with toLong throws, the catch below logs a debug line
            // and no event is sent.
            if (notificationId != null) {
                jsonObject.addProperty("notification_id", notificationId.toLong())
                jsonObject.addProperty("user_id_type", UserManager.userIdTypeForTmsReport)

                reportData?.optLong("pn_received_time")?.let {
                    jsonObject.addProperty("pn_received_time", it.toLong())
                }
            }

            // biz_object_type is added whether or not an id exists, so the event can go out with
            // only this field or with an empty object.
            notification.legacyMsgNotification
                    .bizObjectType
                    ?.let { jsonObject.addProperty("biz_object_type", it) }
            TrackerUtils.trackUserBehavior(
                    "now_phone_notifications",
                    "",
                    "push_notification",
                    "click",
                    jsonObject,
                    1004)
        } catch (e: Exception) {
            LogUtils.debug("NotificationNavigation") { "Parse Notification Id Error" }
        }

    }

    fun navigate(notificationInfo: NotificationInfo) {
        NowNotificationNavigation.navigateByNotification(activity, notificationInfo)
    }
}

/*
 * Logs a push_content_open event with device id and push id when a notification opens. On a click,
 * it sends a screen view only when the notification carries a non-empty track id.
 */
package app.tracking4

import android.app.Activity
import android.os.Bundle
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.deliverynow.common.tracking.FAnalytics
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.tracking.GoogleAnalyticsTracking

class PushNotificationTracker {

    fun trackOpen(activity: Activity, info: NotificationInfo?) {
        val bundle = Bundle()
        bundle.putString("device_id", DeviceInfo2.getDeviceId())
        // push_id is null when info is null.
        bundle.putString("push_id", info?.trackId)
        FAnalytics.logFirebaseEvent(activity, "push_content_open", bundle)
    }

    fun trackClick(activity: Activity, info: NotificationInfo?) {
        val pushId = info?.trackId
        if (pushId.isNullOrEmpty()) {
            return
        }
        // A non-empty push id implies the notification info is present
        val screenName = info!!.actionUrl ?: info.legacyMsgNotification.strUri
        GoogleAnalyticsTracking.sendScreenView(
            "Notification_$pushId",
            "Click_push_notification",
            screenName,
            "Main Screen"
        )
    }

}

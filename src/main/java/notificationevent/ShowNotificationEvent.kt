package notificationevent

import com.pellavio.deliverynow.notification.NotificationInfo
import event.bus.FoodyEvent

/** Asks the main screen to show this notification in its in-app snackbar. */
class ShowNotificationEvent(info: NotificationInfo) : FoodyEvent<NotificationInfo>(info)

package notificationevent

import event.bus.FoodyEvent

/** Posted when the push token has to be sent to the server again. */
class FcmTokenRefreshEvent : FoodyEvent<Any>(null)

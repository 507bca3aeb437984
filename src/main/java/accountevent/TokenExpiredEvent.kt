package accountevent

import event.bus.FoodyEvent

/** Posted when the access token of the account with this user id expired. */
class TokenExpiredEvent(val userId: Long?) : FoodyEvent<Any>(null)

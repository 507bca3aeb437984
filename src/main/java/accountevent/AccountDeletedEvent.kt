package accountevent

import event.bus.FoodyEvent

/**
 * Posted when the server reports that the logged-in account no longer exists; the title and message
 * from the server, when given, replace the local texts of the alert.
 */
class AccountDeletedEvent(val title: String? = null, val message: String? = null) : FoodyEvent<Any>(null)

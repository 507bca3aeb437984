package loginevent

import event.bus.FoodyEvent

/**
 * An action that needs a logged-in user: actionName names what to do once logged in, data carries
 * what the action needs.
 */
class LoginRequiredEvent<T>(val actionName: String?, data: T? = null) : FoodyEvent<T>(data)

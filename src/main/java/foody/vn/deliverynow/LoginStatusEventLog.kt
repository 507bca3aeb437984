package foody.vn.deliverynow

import app.login.NavigationRequest

/**
 * Holds the request itself and reads its target (the event key) only when the message is built.
 */
private class LoginStatusEventLog(private val ev: NavigationRequest<*>) : () -> String {
    override fun invoke(): String = "handleLoginStatusEvent ${ev.key}"
}

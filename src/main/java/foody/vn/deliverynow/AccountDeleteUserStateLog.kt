/*
 * Builds a log message reporting whether a user is currently logged in.
 */
package foody.vn.deliverynow

import com.pellavio.login.UserManager

private object AccountDeleteUserStateLog : () -> String {
    /**
     * Reads login state at call time, so the message reflects that moment.
     */
    override fun invoke(): String = "user is ${UserManager.isLoggedIn()}"
}

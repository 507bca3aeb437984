package action

import android.app.Activity
import app.login.NavigationRequest
import com.pellavio.login.LoginUtilFunctions
import loginevent.LoginRequiredEvent

/**
 * True when the user is logged in; otherwise the login page opens and the action waits, under
 * its name and with its data, until the login is done.
 */
fun checkLoginRequired(activity: Activity, event: LoginRequiredEvent<*>): Boolean =
    LoginUtilFunctions.checkLogin(activity, NavigationRequest<Any?>(event.actionName).also { it.data = event.data })

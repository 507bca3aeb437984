/*
 * Login operations the login bridges and React module receive: session state, login from an
 * activity, logout, readiness, and sharing requests answered through a LoginEvent callback.
 */
package app.login.bridge

import android.app.Activity
import app.login2.LoginEvent
import app.login2.LoginRequest
import app.login2.SessionParam

interface LoginProvider {
    fun isLoggedIn(): Boolean
    fun logout()
    fun login(activity: Activity, request: LoginRequest)
    fun isReady(): Boolean
    fun handleSharingRequest(param: SessionParam, callback: LoginEvent)
}

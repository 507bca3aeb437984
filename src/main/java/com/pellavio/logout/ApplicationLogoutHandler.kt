/*
 * Hooks the app supplies to perform a logout and to react once it has finished.
 */
package com.pellavio.logout

interface ApplicationLogoutHandler {

    suspend fun logout(requiredLogin: Boolean)
    fun onLoggedOut(requiredLogin: Boolean)

}

/*
 * Callbacks for user login with a Long uid, and for logout.
 */
package com.dalveren.inappcall

interface ILoginStateObserver {
    fun onLogin(uid: Long)
    fun onLogout()
}

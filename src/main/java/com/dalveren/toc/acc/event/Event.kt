/*
 * Defines the account event names and delivers one event with its JSON payload to each listener
 * currently held in EventRegistry.
 */
package com.dalveren.toc.acc.event

import com.google.gson.JsonObject

internal object Event {
    const val LOGIN_SUCCESS = "login_success"
    const val SIGNUP_SUCCESS = "signup_success"
    const val LOGOUT_SUCCESS = "logout_success"
    const val LOGIN_FAILURE = "login_failure"
    const val LOGIN_CANCELLED = "login_cancelled"
    const val LOGOUT_FAILURE = "logout_failure"
    const val FETCH_PROFILE_FAILURE = "fetch_profile_failure"

    internal fun fire(event: String, data: JsonObject) {
        // The map's iterator is weakly consistent, so listeners added or removed during a
        // broadcast may or may not be called; a listener already garbage-collected yields null and
        // is skipped.
        for ((_, listenerWR) in EventRegistry.eventSubscribers) {
            listenerWR.get()?.onEvent(event, data)
        }
    }
}

package com.pellavio.deliverynow.common.tracking

/**
 * Actions the app reports by code; the code is the action's own name.
 */
enum class TrackingAction {
    REDIRECT_NOTIFY;

    val code: String
        get() = name
}

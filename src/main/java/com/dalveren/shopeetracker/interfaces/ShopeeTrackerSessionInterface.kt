/*
 * Callback for code that must react when the tracker's session id changes.
 */
package com.dalveren.shopeetracker.interfaces

interface ShopeeTrackerSessionInterface {
    fun sessionIdChanged(sessionId: String)
}

package com.dalveren.shopeetracker.manager

import com.dalveren.shopeetracker.data.CacheManager

/**
 * The tracker's session: its id and event sequence live in the content provider's memory store,
 * so every process sees the same values.
 */
object SessionManager {

    @get:JvmName("sessionIdValue")
    val sessionId: String
        get() = CacheManager.getSessionID()

    /** Each read hands out the next number of the session's sequence. */
    @JvmStatic
    val sequenceId: Long
        get() = CacheManager.getSequenceID()

    @JvmStatic
    fun getSessionId(): String = sessionId

    /** Drops the current id; the next read starts a new session. */
    @JvmStatic
    fun forceRefreshSessionId() {
        CacheManager.resetSessionID()
    }

    /** A new session starts with a new id and its sequence counted from the start. */
    @JvmStatic
    fun startNewSession() {
        CacheManager.resetSessionID()
        CacheManager.resetSequenceID()
    }
}

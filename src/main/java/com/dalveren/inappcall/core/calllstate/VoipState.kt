/*
 * Defines the call lifecycle states and helpers that group them into active, waiting to connect,
 * connected and finishing.
 */
package com.dalveren.inappcall.core.calllstate

/**
 * 内部语义状态（VOIP Core 自理，不依赖平台）
 */
enum class VoipState {
    INITIALIZING, RINGING, DIALING, CONNECTING, CONNECTED, DISCONNECTED, RELEASED;

    fun isActive(): Boolean {
        return this == RINGING || this == DIALING || this == CONNECTING || this == CONNECTED
    }
    fun isWaitingForConnected(): Boolean {
        return this == RINGING || this == DIALING || this == CONNECTING
    }
    fun isInCall(): Boolean {
        // Unlike isActive, this also counts DISCONNECTED, so only INITIALIZING and RELEASED fall
        // outside a call.
        return this == RINGING || this == DIALING || this == CONNECTED || this == CONNECTING
                || this == DISCONNECTED
    }
    fun isCallConnected(): Boolean {
        return this == CONNECTED
    }
    fun isCallFinishing(): Boolean {
        return this == DISCONNECTED || this == RELEASED
    }
}

package com.dalveren.apm.base.ui

import java.util.concurrent.ConcurrentHashMap

/** The records a monitor keeps for the debug panel, by their id (a request id for the network monitors). */
class DebugCacheManager {
    private val entries = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        entries[key] = value
    }
}

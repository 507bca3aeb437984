package com.dalveren.toc.acc.api

import com.google.gson.JsonObject

/**
 * Observing [IMain.registerAccountEvent].
 *
 */
interface EventListener {

    /**
     * Called with the event [key] and its [data].
     */
    fun onEvent(key: String, data: JsonObject)
}

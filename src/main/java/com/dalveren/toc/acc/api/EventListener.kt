package com.dalveren.toc.acc.api

import com.google.gson.k_2

/**
 * Observing [IMain.registerAccountEvent].
 *
 */
interface EventListener {

    /**
     * Called with the event [key] and its [data].
     */
    fun onEvent(key: String, data: k_2)
}

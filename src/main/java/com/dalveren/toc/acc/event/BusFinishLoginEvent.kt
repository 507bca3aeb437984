package com.dalveren.toc.acc.event

/**
 * Posted on the EventBus when the host finishes a login that did not redirect by itself; the
 * reason says what triggered it.
 */
data class BusFinishLoginEvent(val reason: String)

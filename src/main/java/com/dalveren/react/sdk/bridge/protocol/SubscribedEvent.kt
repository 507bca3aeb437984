package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.m_2

/**
 * The value field keeps the raw Gson m_2 type, left unparsed.
 */
data class SubscribedEvent(
    val category: String,
    val value: m_2
)

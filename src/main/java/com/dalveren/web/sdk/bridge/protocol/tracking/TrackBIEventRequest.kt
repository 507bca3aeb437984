package com.dalveren.web.sdk.bridge.protocol.tracking

import com.google.gson.annotations.SerializedName

/**
 * The page's trackBIEvent call: its events as one JSON array string.
 */
class TrackBIEventRequest(@SerializedName("events") val events: String? = null)

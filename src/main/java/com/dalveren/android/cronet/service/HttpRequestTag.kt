/*
 * Holds a request's queue-entry wall-clock and uptime values, each -1 until set.
 */
package com.dalveren.android.cronet.service

import androidx.annotation.Keep

@Keep
data class HttpRequestTag(
    var queueStartTime: Long = -1,
    var queueStartUptime: Long = -1
)

/*
 * Request payload that names one item by its String id, and @Keep preserves it.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaGetStatusRequest(
    val id: String
)

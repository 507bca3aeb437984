/*
 * Request payload holding a single Long timestamp; @Keep stops code shrinking from stripping or
 * renaming it.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaCleanWithTimeRequest(
    val timestamp: Long
)

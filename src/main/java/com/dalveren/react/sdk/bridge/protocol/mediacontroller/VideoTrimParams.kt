/*
 * Holds whether video trimming is allowed and its duration limits.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import androidx.annotation.Keep

@Keep
data class VideoTrimParams (
    val allowTrim: Boolean,
    val minDuration: Int,
    val maxDuration: Int
)

/*
 * Holds the maximum item count for choosing a video source.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import androidx.annotation.Keep

@Keep
data class VideoSourceParams (
    val maxCount: Int,
)

/*
 * Request payload of media selection options: mostly Int limits on video duration, size, selection
 * count and cover output, plus one String id. @Keep preserves the member names.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaSelectRequest(
    val source: Int,
    val mediaType: Int,
    val bizIdForSysaLia: String,
    val videoMiniDuration: Int,
    val videoMaxDuration: Int,
    val videoMaxSize: Int,
    val maxSelectCount: Int,
    val videoCoverMaxWidthOrHeight: Int,
    val videoCoverCompressionQuality: Int
)

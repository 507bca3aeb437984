/*
 * Request payload that pairs an item id with an upload token and an Int bizIdForUpload.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaStartUploadRequest(
    val id: String,
    val tokenForUpload: String,
    val bizIdForUpload: Int
)

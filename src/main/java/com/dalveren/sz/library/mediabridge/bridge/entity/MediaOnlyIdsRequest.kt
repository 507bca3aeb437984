/*
 * Request payload carrying an Array of String ids, kept intact by @Keep.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaOnlyIdsRequest(
    val ids: Array<String>
)

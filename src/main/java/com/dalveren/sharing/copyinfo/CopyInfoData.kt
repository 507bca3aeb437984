/*
 * Clipboard text plus a sensitivity flag, which defaults to true.
 */
package com.dalveren.sharing.copyinfo

import androidx.annotation.Keep

@Keep
data class CopyInfoData(
    val content: String?,
    val isSensitive: Boolean = true,
)

/*
 * Link to copy to the clipboard; isSensitive defaults to true.
 */
package com.dalveren.sharing.copylink

import androidx.annotation.Keep

@Keep
data class CopyLinkData(
    val link: String?,
    val isSensitive: Boolean = true,
)

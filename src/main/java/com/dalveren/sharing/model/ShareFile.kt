/*
 * Describes a file to share; every field may be null.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep

@Keep
data class ShareFile(
    val fileUrl: String?,
    val mimeType: String?,
    val fileName: String?
)

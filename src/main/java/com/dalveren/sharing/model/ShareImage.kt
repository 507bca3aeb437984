/*
 * Describes an image by URL or Base64 string; both default to null.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep

@Keep
data class ShareImage(
    val imageUrl: String? = null,
    val imageBase64: String? = null
)

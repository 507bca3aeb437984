/*
 * Subject, body and optional image for an email share, all nullable.
 */
package com.dalveren.sharing.email

import androidx.annotation.Keep
import com.dalveren.sharing.model.ShareImage

@Keep
data class EmailShareData(
    val title: String?,
    val content: String?,
    val image: ShareImage?
)

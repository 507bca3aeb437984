/*
 * Holds story share input; the image must be passed, even as null, while video defaults to null.
 */
package com.dalveren.sharing.instagram

import androidx.annotation.Keep
import com.dalveren.sharing.model.ShareImage
import com.dalveren.sharing.model.ShareVideo

@Keep
data class InstagramStoryAppShareData(
    val image: ShareImage?,
    val video: ShareVideo? = null,
    val linkUrl: String?
)

/*
 * Optional image, text, url and video inputs for a Zalo message share.
 */
package com.dalveren.sharing.zalo

import androidx.annotation.Keep
import com.dalveren.sharing.model.ShareImage
import com.dalveren.sharing.model.ShareVideo

@Keep
data class ZaloMessageAppShareData(
    val image: ShareImage?,
    val text: String?,
    val url: String?,
    val video: ShareVideo?,
)

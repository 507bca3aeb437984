/*
 * Holds one share's optional image, video, text and file, with every field defaulting to null.
 */
package com.dalveren.sharing.common

import androidx.annotation.Keep
import com.dalveren.sharing.model.ShareFile
import com.dalveren.sharing.model.ShareImage
import com.dalveren.sharing.model.ShareVideo

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public data class CommonAppShareData(
    val image: ShareImage? = null,
    val video: ShareVideo? = null,
    val text: String? = null,
    val file: ShareFile? = null
)

/*
 * Pairs an integer business id with an upload signature object; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.dalveren.sz.library.mediabridge.upload

import androidx.annotation.Keep
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo

@Keep
data class PreUploadEntity(
        val bizId: Int,
        val token: UploadSignatureInfo
)

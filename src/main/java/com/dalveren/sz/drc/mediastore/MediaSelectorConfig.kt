package com.dalveren.sz.drc.mediastore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaSelectorConfig
constructor(
    var type: Int = 1,
    var isGif: Boolean = false,
    var maxCount: Int = 6,
    var showCameraBtn: Boolean = false,
    var maxVideoDuration: Long = 30 * 1000,
    var nextBtnText: String? = null,
    var minVideoDuration: Long = 0,
    var maxVideoSize: Long = 0
) : Parcelable

/*
 * Describes a video to share by its URL, which may be null.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep

@Keep
data class ShareVideo(val videoUrl: String?)

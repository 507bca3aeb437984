/*
 * Value passed to generateInterceptorKey, carrying the image URL, optional cache key info, target
 * size and optional view; as a data class, requests with equal fields are equal.
 */
package com.dalveren.core.imageloader

import android.content.Context
import android.widget.ImageView
import app.config2.ConfigItem
import bw.ImageCacheKey

data class InterceptorRequest(
    val context: Context,
    val baseContext: ConfigItem,
    val imageUrl: String,
    val mmsInfo: ImageCacheKey?,
    val targetWidth: Int,
    val targetHeight: Int,
    val imageView: ImageView?
)

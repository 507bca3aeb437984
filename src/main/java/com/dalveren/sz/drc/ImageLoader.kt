package com.dalveren.sz.drc

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * Thumbnail loader the media selector's host supplies. The gallery calls release when a scroll
 * starts or settles and reset while it flings.
 */
interface ImageLoader {
    fun loadImage(context: Context, imageView: ImageView, uri: Uri)
    fun release()
    fun reset()
}

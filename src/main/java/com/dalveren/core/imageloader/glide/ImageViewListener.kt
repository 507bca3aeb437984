/*
 * Reports a view load's outcome to the global ImageLoader listeners with the ImageView attached;
 * doLoadIntoView adds it to each view request. On failure it also calls onImageFailed with the
 * request's finalSource text and Glide's message, or Unknown when Glide gives none.
 */
package com.dalveren.core.imageloader.glide

import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.p_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.Request as ImageRequest2
import java.io.IOException

internal class ImageViewListener<TranscodeType : Any>(
  private val request: ImageRequest2<TranscodeType>,
  private val view: ImageView,
) : RequestListener<TranscodeType> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<TranscodeType>?,
      isFirstResource: Boolean,
  ): Boolean {
    p_2.c()
        .d()
        ?.onImageFailed(
            url = request.finalSource.toString(),
            fail = true,
            error = e?.message ?: "Unknown",
            response = null,
            ioException = IOException(),
        )
    request.dispatchLoadFailed(ImageLoader.listeners, view)
    // Returning false lets Glide go on to show the error or fallback on the view.
    return false
  }

  override fun onResourceReady(
      resource: TranscodeType?,
      model: Any?,
      target: Target<TranscodeType>?,
      dataSource: DataSource?,
      isFirstResource: Boolean,
  ): Boolean {
    // As with view targets, success sends resource-ready.
    request.dispatchResourceReady(ImageLoader.listeners, view)
    // Returning false leaves setting the resource on the view to Glide's own target.
    return false
  }
}

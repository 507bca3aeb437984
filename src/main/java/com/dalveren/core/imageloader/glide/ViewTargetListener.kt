/*
 * Sends failure and ready events to the global ImageLoader listeners for loads into an
 * ImageViewResourceTarget, passing that target's view. loadTarget attaches it only for that target
 * type.
 */
package com.dalveren.core.imageloader.glide

import android.widget.ImageView
import app.target.ImageViewResourceTarget
import app.target.ResourceTarget
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.Request as ImageRequest2

internal class
ViewTargetListener<TranscodeType : Any>(
  private val request: ImageRequest2<TranscodeType>,
  private val target: ResourceTarget<TranscodeType>,
) : RequestListener<TranscodeType> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      glideTarget: Target<TranscodeType>?,
      isFirstResource: Boolean,
  ): Boolean {
    // On failure this sends a failure event.
    request.dispatchLoadFailed(
        ImageLoader.listeners,
        (target as ImageViewResourceTarget).view as ImageView,
    )
    // Both callbacks cast the target to ImageViewResourceTarget and its view to ImageView, so any
    // other target type would throw ClassCastException. Returning false leaves updating the target
    // to Glide.
    return false
  }

  override fun onResourceReady(
      resource: TranscodeType?,
      model: Any?,
      glideTarget: Target<TranscodeType>?,
      dataSource: DataSource?,
      isFirstResource: Boolean,
  ): Boolean {
    // On success this sends resource-ready.
    request.dispatchResourceReady(
        ImageLoader.listeners,
        (target as ImageViewResourceTarget).view as ImageView,
    )
    return false
  }
}

/*
 * Forwards Glide's load callbacks to the listener lists held on the request, always in the same
 * order: tracking listeners, then V2 listeners, then plain listeners, with any null list skipped.
 * createRequestBuilder attaches one to every Glide request, thumbnails included. Both callbacks
 * return false, so no event is consumed here and Glide still updates the target.
 */
package com.dalveren.core.imageloader.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalveren.core.imageloader.Request as ImageRequest2
import com.dalveren.core.imageloader.glide.util.DataSourceMapper

internal class
RequestForwarder<TranscodeType : Any>(
  private val request: ImageRequest2<TranscodeType>,
) : RequestListener<TranscodeType> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<TranscodeType>?,
      isFirstResource: Boolean,
  ): Boolean {
    request.trackingRequestListeners?.forEach {
      it.onLoadFailed(e, model, isFirstResource)
    }
    // V2 listeners always receive a non-null exception, built as GlideException(null) when Glide
    // supplies none, while plain listeners receive e even when it is null.
    request.requestListenerV2s?.forEach { it.onException(e ?: GlideException(null), model, isFirstResource) }
    request.requestListeners?.forEach { it.onException(e) }
    return false
  }

  override fun onResourceReady(
      resource: TranscodeType,
      model: Any,
      target: Target<TranscodeType>?,
      dataSource: DataSource,
      isFirstResource: Boolean,
  ): Boolean {
    // An animated GIF gets loop count 0 before any listener sees it.
    if (resource is GifDrawable) {
      resource.setLoopCount(0)
    }
    // Glide's DataSource goes through DataSourceMapper for tracking and V2 listeners; plain
    // listeners get only the resource.
    request.trackingRequestListeners?.forEach {
      it.onResourceReady(
          resource = resource,
          model = model,
          dataSource = DataSourceMapper.fromGlideDataSource(dataSource),
          isFirstResource = isFirstResource,
      )
    }
    request.requestListenerV2s?.forEach {
      it.onResourceReady(
          resource = resource,
          model = model,
          dataSource = DataSourceMapper.fromGlideDataSource(dataSource),
          isFirstResource = isFirstResource,
      )
    }
    request.requestListeners?.forEach { it.onResourceReady(resource) }
    return false
  }
}

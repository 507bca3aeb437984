/*
 * Listens to every Glide request and reports its end to the source collector, and also to the
 * memory collector for memory-cache hits. Models of type UntrackedModel are ignored. Both
 * callbacks return false, so Glide still delivers the result or the failure to the target.
 */
package app.glide.monitor

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.dalveren.glide.monitor.collector.MemoryCacheCollector
import com.dalveren.glide.monitor.collector.SourceCollector
import app.imagestats.ImageLogger
import com.bumptech.glide.request.target.Target as ImageTarget
import imagemodel.UntrackedModel

object GlideRequestMonitor : RequestListener<Any> {

  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: ImageTarget<Any>?,
      isFirstResource: Boolean,
  ): Boolean {
    ImageLogger.debug(TAG, "onLoadFailed: model: $model, target: $target")

    if (model is UntrackedModel) {
      return false
    }

    try {
      // Errors thrown by the collector are logged and swallowed here.
      SourceCollector.onRequestEnd(model.toString(), target)
    } catch (t: Throwable) {
      ImageLogger.error(TAG, "onLoadFailed, err: ${t.message}")
    }

    return false
  }

  override fun onResourceReady(
      resource: Any?,
      model: Any?,
      target: ImageTarget<Any>?,
      dataSource: DataSource?,
      isFirstResource: Boolean,
  ): Boolean {
    if (dataSource == null || model == null) {
      return false
    }

    if (model !is UntrackedModel) {
      // Unlike in onLoadFailed, this call sits outside the try, so an exception from the collector
      // propagates to the caller.
      SourceCollector.onRequestEnd(model.toString(), target)
    }

    try {
      // Only memory-cache hits go further; a DATA_DISK_CACHE or REMOTE load stops here.
      if (dataSource == DataSource.MEMORY_CACHE) {
        MemoryCacheCollector.postResourceReady(resource, model, target)
      }
    } catch (t: Throwable) {
      ImageLogger.error(TAG, "onResourceReady, err: ${t.message}")
    }

    return false
  }

  private const val TAG: String = "IMAGE_ApmRequestListener"
}

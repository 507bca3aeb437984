/*
 * Routes image-load trace events into separate collectors and fans out finished ImageInfo records
 * to registered listeners. A single monitorCallback object turns each ImageTraceListener callback
 * into a static collector or helper call, and it answers lookups with the Option keys from
 * ImageLoaderKeys and with the GlideRequestMonitor request listener. install must run for that
 * callback to be handed off. The cache setters and the listener registry work without it. Listener
 * state lives in one concurrent map that registerListener and dispatchImageInfo share.
 */
package app.glide.monitor

import android.graphics.Bitmap
import app.context.AppContextHolder
import app.imagestats.CacheSizeReporter
import app.imagestats.RequestDecorator
import app.trace.ImageInfoListener
import app.trace.ImageTraceListener
import com.bumptech.glide.p_2
import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.glide.monitor.collector.DecodeListenerWrapper
import com.dalveren.glide.monitor.collector.DiskCacheCollector
import com.dalveren.glide.monitor.collector.MemoryCacheCollector
import com.dalveren.glide.monitor.collector.SourceCollector
import com.dalveren.glide.monitor.http.DownloadHelper
import com.bumptech.glide.load.resource.gif.GifDrawable as GifDrawable2
import monitor.image.ImageInfo
import okhttp3.Request
import okhttp3.Response
import com.bumptech.glide.load.engine.cache.MemoryCache as ImageCache
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object GlideMonitor {

  /**
   * Keyed by the listener's runtime class. Registering a second instance of the same class
   * replaces the first, so the map holds at most one listener per class.
   */
  private val listenersByClass: MutableMap<Class<*>, ImageInfoListener> = ConcurrentHashMap<Class<*>, ImageInfoListener>()

  /**
   * Created once together with the object, so repeated install calls pass the same instance.
   */
  private val monitorCallback: ImageTraceListener = object : ImageTraceListener {
    override fun recordLoadTime(model: String, start: Long) {
      DiskCacheCollector.diskLoadStart(model, start)
    }

    override fun recordDecodeTime(model: String, end: Long) {
      DiskCacheCollector.diskLoadEnd(model, end)
    }

    override fun bindPage(url: String, pageName: String) {
      SourceCollector.onRequestStart(url, pageName)
    }

    override fun onRequestStart(model: String, requestUUid: String) {
      SourceCollector.onDownloadStart(model)
    }

    override fun onRequestCancel(model: String, requestUUid: String) {
      MemoryCacheCollector.memoryLoadEnd(model)
    }

    override fun onRequestEnd(model: String, requestUUid: String) {
      MemoryCacheCollector.memoryLoadStart(model)
    }

    override fun onImageSize(model: String, requestUUid: String, width: Int, height: Int) {
      SourceCollector.onOptimalSize(model, width, height)
    }

    override fun onImageLoaded(url: String, sourceUrl: String, bitmap: Bitmap?, drawable: Any?, fail: Boolean, error: String?) {
      // The drawable must be null or a GifDrawable, because the hard cast throws
      // ClassCastException for anything else. The fail flag is passed on as 1 or 0.
      DecodeListenerWrapper.decodeEnd(url, sourceUrl, bitmap, drawable as GifDrawable2?, if (fail) 1 else 0, error)
    }

    override fun getSessionInfo(): Any {
      return ImageLoaderKeys.urlCacheKey
    }

    override fun getExtraInfo(): Any {
      return ImageLoaderKeys.sourceUrlCacheKey
    }

    override fun addTraceHeader(builder: Request.Builder) {
      RequestDecorator.decorate(builder)
    }

    override fun onStreamResponse(streamHashCode: Long, response: Response) {
      DownloadHelper.cacheResponse(streamHashCode, response)
    }

    override fun onStreamClosed(streamHashCode: Long) {
      DownloadHelper.finishDownload(streamHashCode)
    }

    override fun onImageFailed(url: String, fail: Boolean, error: String?, response: Response?, ioException: IOException?) {
      SourceCollector.onDownloadEnd(url, if (fail) 1 else 0, error, null, ioException)
    }

    override fun reportImageSize(url: String, imageType: String, viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int, extraInfo: Any?) {
      // A safe cast is used here, so an extraInfo that is not an ExtraInfo arrives as null.
      DecodeListenerWrapper.decodeStart(url, imageType, viewWidth, viewHeight, imageWidth, imageHeight, extraInfo as? ExtraInfo)
    }

    override fun getPageInfo(): Any {
      // Returns the shared request listener object itself rather than a key.
      return GlideRequestMonitor
    }

    override fun getTraceContext(): Any {
      return ImageLoaderKeys.extraInfoCacheKey
    }
  }

  @JvmStatic
  fun install() {
    p_2.c().f(monitorCallback)
  }

  @JvmStatic
  fun registerListener(listener: ImageInfoListener?) {
    if (listener == null) {
      return
    }
    listenersByClass[listener.javaClass] = listener
  }

  fun registerMemoryCache(memoryCache: ImageCache?) {
    CacheSizeReporter.setCache(memoryCache)
  }

  /**
   * Resolves folderName under the app's internal or external cache directory and hands that folder
   * to the size reporter. Nothing happens if no context is held or the directory is unavailable,
   * as when external storage is missing.
   */
  fun clearDiskCache(internal: Boolean, folderName: String) {
    val dir = if (internal) {
      AppContextHolder.getContext()?.cacheDir
    } else {
      AppContextHolder.getContext()?.externalCacheDir
    }
    if (dir != null) {
      CacheSizeReporter.setCacheDir(File(dir, folderName))
    }
  }

  fun dispatchImageInfo(imageInfo: ImageInfo) {
    // Iterating a ConcurrentHashMap does not throw ConcurrentModificationException, so a listener
    // registered during a dispatch may or may not receive this record.
    for (entry in listenersByClass.entries) {
      val listener = entry.value ?: continue
      listener.onImageInfo(imageInfo)
    }
  }
}

/*
 * Completes monitoring entries for requests that Glide resolves as ready, such as memory-cache
 * hits, and stamps memory-load times on entries created earlier in the request. memoryLoadStart
 * and memoryLoadEnd only update an existing ImageInfo in the inherited imagePool.
 * recordResourceReady fills placeholder state, view size, extra info, memory usage and total
 * duration, then dispatches the entry to GlideMonitor and removes it. View size and extra info
 * come from private Glide request fields read by name through reflection, after unwrapRequest
 * strips one coordinator layer. postResourceReady captures the ready time on the caller's thread
 * and defers the rest to an IO thread, while runResourceReady does the same work synchronously.
 */
package com.dalveren.glide.monitor.collector

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.ErrorRequestCoordinator
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.SingleRequest
import com.bumptech.glide.request.ThumbnailRequestCoordinator
import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.luban.threads.ThreadPoolUtils
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.glide.monitor.GlideMonitor
import app.glide.monitor.ImageLoaderKeys
import app.imagestats.ImageInfoResetter
import app.imagestats.ImageLogger
import monitor.image.ImageInfo
import reflect.ReflectUtils
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.target.Target

/**
 * 负责内存缓存 hit miss 整理  start end
 */
object MemoryCacheCollector : BaseCollector() {

    /**
     * Unwraps only one level: an error coordinator yields its primary request and a thumbnail
     * coordinator yields its full request. Any other request, including a nested coordinator, is
     * returned unchanged. Reflection failures propagate to the caller.
     */
    @Throws(Exception::class)
    fun unwrapRequest(request: Request?): Request? {
        var request: Request? = request
        if (request is ErrorRequestCoordinator) {
            request = ReflectUtils.getFieldValue(
                ErrorRequestCoordinator::class.java,
                "primary",
                request
            ) as Request?
        } else if (request is ThumbnailRequestCoordinator) {
            request = ReflectUtils.getFieldValue(
                ThumbnailRequestCoordinator::class.java,
                "full",
                request
            ) as Request?
        }
        return request
    }

    /**
     * 收集扩展信息
     */
    fun collectRequestInfo(
        target: Target<Any>?,
        imageInfo: ImageInfo
    ) {
        kotlin.runCatching {
            // A null target gives a null request, which fails the SingleRequest check, so nothing
            // is collected.
            val request = unwrapRequest(target?.request)
            if (request is SingleRequest<*>) {
                val requestOptions = ReflectUtils.getFieldValue(
                    SingleRequest::class.java,
                    "requestOptions",
                    request
                )
                // If the options hold no ExtraInfo, fillExtraInfo gets null and leaves the entry's
                // name fields and requestExtraInfo untouched.
                val extraInfo: ExtraInfo? =
                    (requestOptions as BaseRequestOptions<*>).options
                        .get(ImageLoaderKeys.extraInfoCacheKey)
                imageInfo.fillExtraInfo(extraInfo)
            }
        }.exceptionOrNull()?.let {
            ImageLogger.logE("MemoryCacheCollector", "getExtraInfo error! ${it.message}")
        }
    }

    fun fillViewSize(
        target: Target<Any>?,
        imageInfo: ImageInfo
    ) {
        kotlin.runCatching {
            if (target is ViewTarget<*, *>) {
                // An Android view reports 0 for width and height until it has been laid out.
                imageInfo.viewWidth = target.view.width.toDouble()
                imageInfo.viewHeight = target.view.height.toDouble()
            } else {
                ImageLogger.logD("MemoryCacheCollector", "not viewTarget")
                val request = unwrapRequest(target?.request)
                if (request is SingleRequest<*>) {
                    // Reads the request's private width and height fields. A value that is not an
                    // Int throws ClassCastException, which runCatching below catches.
                    imageInfo.viewWidth =
                        (ReflectUtils.getFieldValue(
                            SingleRequest::class.java,
                            "width",
                            request
                        ) as Int).toDouble()
                    imageInfo.viewHeight =
                        (ReflectUtils.getFieldValue(
                            SingleRequest::class.java,
                            "height",
                            request
                        ) as Int).toDouble()
                }
            }
            // Runs for both branches, but it is skipped when an earlier step in the block throws.
            imageInfo.resetInvalidViewSize()
        }.exceptionOrNull()?.let {
            ImageLogger.logE("MemoryCacheCollector", "getViewWH error!  ${it.message}")
        }
    }

    fun memoryLoadStart(model: String) {
        // extractUrl returns null for models it cannot turn into a URL, and the call is then
        // skipped.
        val url = extractUrl(model)
        if (url == null) {
            ImageLogger.logE("MemoryCacheCollector", "invalid model type: $model, skip!")
            return
        }

        try {
            val imageInfo = imagePool[url]
            if (imageInfo == null) {
                ImageLogger.logD("MemoryCacheCollector", "memoryLoadStart: not matched imageInfo found, should call requestStart first")
                return
            }
            imageInfo.memoryLoadStartTime = System.currentTimeMillis().toDouble()
        } catch (t: Throwable) {
            Log.e("MemoryCacheCollector", "msg: ${t.message}")
            imagePool.remove(url)
        }
    }

    fun memoryLoadEnd(model: String) {

        val url = extractUrl(model)
        if (url == null) {
            ImageLogger.logE("MemoryCacheCollector", "invalid model type: $model, skip!")
            return
        }

        try {
            val imageInfo = imagePool[url]
            if (imageInfo == null) {
                ImageLogger.logD("MemoryCacheCollector", "memoryLoadEnd: not matched imageInfo found, should call requestStart first")
                return
            }
            imageInfo.memoryLoadEndTime = System.currentTimeMillis().toDouble()
        } catch (t: Throwable) {
            Log.e("MemoryCacheCollector", "msg: ${t.message}")
            imagePool.remove(url)
        }
    }

    fun recordResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any>?,
        readyTime: Double
    ) {
        val url = extractUrl(model)
        if (url == null) {
            ImageLogger.logE("MemoryCacheCollector", "invalid model type: $model, skip!")
            return
        }

        val pool = imagePool
        // Without an entry from an earlier request start, the resource is ignored silently and
        // nothing is dispatched.
        val imageInfo = pool[url] ?: return

        // 填充一些填充位
        ImageInfoResetter.applyPlaceholderState(imageInfo)

        // Overwrites the stored URL with the one extracted from this model.
        imageInfo.imageUrl = url

        // 填充 ViewSize
        fillViewSize(target, imageInfo)

        // 收集扩展信息
        collectRequestInfo(target, imageInfo)

        // Other resource types leave memoryUsage at its previous value.
        when (resource) {
            is Bitmap -> {
                imageInfo.imageScale = SourceCollector.getBytesPerPixel(resource)
                imageInfo.memoryUsage = resource.byteCount
            }

            is GifDrawable -> {
                imageInfo.memoryUsage = resource.size
            }

            is BitmapDrawable -> {
                imageInfo.memoryUsage = resource.bitmap.byteCount
            }
        }

        // all end
        imageInfo.requestEndTime = readyTime
        imageInfo.imageLoadTotalDuration = imageInfo.requestEndTime - imageInfo.requestStartTime

        // The entry is dispatched before it is removed, so GlideMonitor receives the fully
        // populated object.
        GlideMonitor.dispatchImageInfo(imageInfo)
        pool.remove(url)
    }

    @JvmStatic
    fun runResourceReady(
        imageResource: Any?,
        model: Any?,
        imageViewTarget: Target<Any>?,
        readyTime: Double
    ) {
        recordResourceReady(imageResource, model, imageViewTarget, readyTime)
    }

    fun postResourceReady(
        imageResource: Any?,
        model: Any?,
        imageViewTarget: Target<Any>?
    ) {
        // Captured before dispatching, so time spent waiting in the IO pool does not inflate
        // requestEndTime.
        val readyTime = System.currentTimeMillis().toDouble()
        // The recording, reflection and JSON work run off the calling thread.
        ThreadPoolUtils.dispatchIO {
            runResourceReady(imageResource, model, imageViewTarget, readyTime)
        }
    }
}

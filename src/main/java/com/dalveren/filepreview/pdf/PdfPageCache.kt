/*
 * Renders pages of a PDF file to bitmaps with PdfRenderer and keeps them in a memory-bounded LRU
 * cache keyed by page index. initialize must run first. On one background thread it opens the
 * file, stores width-to-height ratios for up to the first 50 pages and renders the first 15 at
 * screen width. requestBitmap answers from the cache or queues a render on that same thread, then
 * may queue up to five following pages. Every page open and render goes through the one executor,
 * so close queues the renderer shutdown behind any pending work.
 */
package com.dalveren.filepreview.pdf

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import android.util.LruCache
import androidx.collection.SparseArrayCompat

class PdfPageCache(private val file: File) {

    /**
     * One thread runs all page work in order, which PdfRenderer needs because it allows only one
     * open page at a time.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private lateinit var renderer: PdfRenderer
    private lateinit var bitmapCache: LruCache<Int, Bitmap>
    private lateinit var aspectRatioArray: SparseArrayCompat<Float>
    /**
     * Cleared by close; queued renders check it and skip drawing once it is false.
     */
    private var active: Boolean = true

    fun initialize(callback: (Boolean) -> Unit) {
        executor.submit {
            try {
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                renderer = PdfRenderer(descriptor)
                val pageCount = renderer.pageCount

                aspectRatioArray = SparseArrayCompat(pageCount)
                // Sizes are in kilobytes to match defaultCacheSize, so bitmaps are evicted once
                // their total exceeds about a tenth of the heap limit.
                bitmapCache = object : LruCache<Int, Bitmap>(defaultCacheSize()) {
                    override fun sizeOf(key: Int, value: Bitmap) = value.byteCount / 1024
                }

                // For a 200-page file, ratios are stored for pages 0 to 49 and bitmaps are
                // rendered for pages 0 to 14.
                val preloadLimit = minOf(pageCount, 50)
                for (i in 0 until preloadLimit) {
                    var page: PdfRenderer.Page? = null
                    try {
                        page = renderer.openPage(i)
                        val ratio = page.width.toFloat() / page.height
                        aspectRatioArray.put(i, ratio)

                        if (i < 15) {
                            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                            // A page with ratio 0.75 on a 1080-pixel-wide screen gets a 1080x1440
                            // bitmap, about 6075 KB.
                            val height = (screenWidth / ratio).roundToInt()
                            val bitmap = Bitmap.createBitmap(screenWidth, height, Bitmap.Config.ARGB_8888)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmapCache.put(i, bitmap)
                        }
                        page.close()
                    } catch (e: Throwable) {
                        page?.close()
                        // A failure on any page reports false and ends the loop; bitmaps already
                        // cached stay cached.
                        callback(false)
                        return@submit
                    }
                }
            } catch (e: Throwable) {
                callback(false)
                return@submit
            }
            // Callbacks run on the executor thread, not on the caller's thread.
            callback(true)
        }
    }

    /**
     * Valid only after initialize has completed, since renderer is lateinit.
     */
    fun getPageCount() = renderer.pageCount

    /**
     * Returns null for pages not yet measured and for non-positive ratios.
     */
    fun getAspectRatio(pageIndex: Int) = aspectRatioArray.get(pageIndex)
        ?.takeIf { it > 0 }

    fun requestBitmap(pageIndex: Int, width: Int, callback: (Bitmap?) -> Unit) {
        if (pageIndex < 0 || pageIndex >= renderer.pageCount) {
            callback(null)
            return
        }

        // Check cache first
        val cachedBitmap = bitmapCache.get(pageIndex)
        // A hit calls back at once on the caller's thread. A cached bitmap may have a different
        // width than the one requested.
        if (cachedBitmap != null) {
            callback(cachedBitmap)
            return
        }

        executor.submit {
            var page: PdfRenderer.Page? = null
            try {
                var ratio = aspectRatioArray.get(pageIndex)

                page = renderer.openPage(pageIndex)

                // Compute the aspect ratio if it isn't known yet
                if (ratio == null || ratio <= 0) {
                    ratio = page.width.toFloat() / page.height
                    aspectRatioArray.put(pageIndex, ratio)
                }

                // After close has run, the page is still opened and measured but not drawn.
                if (ratio <= 0 || !this@PdfPageCache.active) {
                    callback(null)
                } else {
                    val height = (width / ratio).roundToInt()
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmapCache.put(pageIndex, bitmap)
                    callback(bitmap)
                }

                page.close()

                // Pre-fetch next few pages
                val maxIndex = minOf(pageIndex + 5, aspectRatioArray.size() - 1)
                if (active && maxIndex > pageIndex && !aspectRatioArray.containsKey(maxIndex)) {
                    for (i in (pageIndex + 1)..maxIndex) {
                        // Prefetched pages go straight into the cache at the same width, with no
                        // callback.
                        renderPage(i, width)
                    }
                }
            } catch (e: Throwable) {
                // On OutOfMemoryError the whole cache is dropped to free room for later renders,
                // and the caller still gets null.
                if (e is OutOfMemoryError) {
                    bitmapCache.evictAll()
                }
                callback(null)
                try {
                    page?.close()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * Prefetch form of the render path in requestBitmap: it fills the cache only and swallows
     * every error.
     */
    private fun renderPage(pageIndex: Int, width: Int) {
        var page: PdfRenderer.Page? = null
        try {
            var ratio = aspectRatioArray.get(pageIndex)
            page = renderer.openPage(pageIndex)

            if (ratio == null || ratio <= 0) {
                ratio = page.width.toFloat() / page.height
                aspectRatioArray.put(pageIndex, ratio)
            }

            if (ratio < 0 || !active) {
                page.close()
                return
            }

            val height = (width / ratio).roundToInt()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmapCache.put(pageIndex, bitmap)
            page.close()
        } catch (e: Throwable) {
            if (e is OutOfMemoryError) {
                bitmapCache.evictAll()
            }
            try {
                page?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    fun close() {
        active = false
        executor.submit { renderer.close() }
    }

    private fun defaultCacheSize(): Int {
        // A 256 MB heap limit gives 262144 KB and a cache budget of 26214 KB, enough for four
        // 1080x1440 bitmaps.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        return maxMemory / 10
    }

    companion object
}

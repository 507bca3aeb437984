/*
 * Fills per-key image records from Glide load callbacks, taking each record from
 * ApmImageEventListener through getImageInfo(key, null). Every method looks up the record for its
 * key, logs verbosely and returns when none is found, and only then writes fields on it.
 * formatData reads decodeFail and downloadFail, so saveDecodeException must run before it for a
 * failed decode to lose its time. Timing fields set to -1.0 mark a stage that did not apply.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.Resource
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.image.business.ApmImageEventListener
import com.bumptech.glide.load.resource.gif.GifDrawable as GifDrawable2

private const val TAG = "GlideApmImageEventListe"

object GlideApmImageEventListener : ApmImageEventListener() {
    fun formatData(key: String, source: DataSource) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "formatData, no find match imageInfo")
            return
        }
        // A remote fetch used neither cache, so both hit flags are false and the memory lookup
        // times are cleared, while download and decode times are kept.
        if (source == DataSource.REMOTE) {
            imageInfo!!.hitMemoryCache = false
            imageInfo!!.hitDiskCache = false
            imageInfo!!.memoryLoadStartTime = -1.0
            imageInfo!!.memoryLoadEndTime = -1.0
        }
        // A disk-cache hit, from either raw data or a transformed resource, had no memory hit and
        // no download, so those times are cleared while disk and decode times stay.
        if (source == DataSource.DATA_DISK_CACHE ||
                source == DataSource.RESOURCE_DISK_CACHE) {
            imageInfo!!.hitDiskCache = true
            imageInfo!!.hitMemoryCache = false
            imageInfo!!.memoryLoadStartTime = -1.0
            imageInfo!!.memoryLoadEndTime = -1.0
            imageInfo!!.downloadEndTime = -1.0
            imageInfo!!.downloadStartTime = -1.0
            imageInfo!!.downloadTime = -1.0
        }
        // A memory-cache hit skips disk, download and decode, so all of their times are cleared
        // and both finished flags are set false.
        if (source == DataSource.MEMORY_CACHE) {
            imageInfo!!.hitMemoryCache = true
            imageInfo!!.hitDiskCache = false
            imageInfo!!.diskLoadStartTime = -1.0
            imageInfo!!.diskLoadEndTime = -1.0
            imageInfo!!.diskLoadDuration = -1.0
            imageInfo!!.downloadEndTime = -1.0
            imageInfo!!.downloadStartTime = -1.0
            imageInfo!!.downloadTime = -1.0
            imageInfo!!.downloadFinished = false
            imageInfo!!.decodeStartTime = -1.0
            imageInfo!!.decodeEndTime = -1.0
            imageInfo!!.decodeTime = -1.0
            imageInfo!!.decodeFinished = false
        }
        // Other sources, such as LOCAL, match none of the branches above and only get these
        // failure adjustments: a failed stage keeps its flag but reports no duration.
        if (imageInfo!!.decodeFail) {
            imageInfo!!.decodeTime = -1.0
        }
        if (imageInfo!!.downloadFail) {
            imageInfo!!.downloadTime = -1.0
        }
    }

    fun markDecodeError(key: String) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "saveDecodeError, no find match imageInfo")
            return
        }
        imageInfo!!.requestCancelled = true
    }

    fun saveDecodeException(key: String, e: Throwable) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "saveDecodeError, no find match imageInfo")
            return
        }
        imageInfo!!.decodeFail = true
        // A Throwable with no message is stored as the text "null", since toString on a null
        // String yields that.
        imageInfo!!.decodeError = e.message.toString()
    }

    fun saveImageInfo(key: String, width: Int, height: Int, type: String) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "saveImageInfo, no find match imageInfo")
            return
        }
        imageInfo.imageWidth = width.toDouble()
        imageInfo.imageHeight = height.toDouble()
        imageInfo.imageType = type
    }

    fun saveMemoryInfo(key: String, resource: Any?) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "saveMemoryInfo, no find match imageInfo")
            return
        }
        try {
            // A resource that is not a Glide Resource throws ClassCastException here, and the
            // empty catch below leaves the record as it was.
            val data = (resource as Resource<*>).get()
            if (data is Bitmap) {
                // imageScale holds bytes per pixel, e.g. 4.0 for ARGB_8888, where a 100x100 bitmap
                // has a byteCount of 40000.
                imageInfo.imageScale = bytesPerPixel(data)
                imageInfo.memoryUsage = data.byteCount
            } else if (data is GifDrawable2) {
                imageInfo.memoryUsage = data.size
            } else if (data is BitmapDrawable) {
                imageInfo.memoryUsage = data.bitmap.byteCount
            }
        } catch (e: Throwable) {
        }
    }

    fun saveViewInfo(key: String, width: Int, height: Int) {
        val imageInfo = getImageInfo(key, null)
        if (imageInfo == null) {
            LLog.instance.logVerbose(TAG, "saveViewInfo, no find match imageInfo")
            return
        }
        imageInfo!!.viewWidth = width.toDouble()
        imageInfo!!.viewHeight = height.toDouble()
        imageInfo!!.resetInvalidViewSize()
    }

}

/*
 * A Glide bitmap transformation that scales an image to the requested width and keeps its aspect
 * ratio. Its height follows from that ratio, not from the requested height. Every instance
 * compares equal and writes the same bytes to the disk cache key, so Glide treats all instances as
 * one transformation.
 */
package com.dalveren.react.sdk.view.boundbox

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class FitWidthTransformation : BitmapTransformation() {

    private val ID = "com.dalveren.react.sdk.view.boundbox.FitWidthTransformation"
    private val ID_BYTES: ByteArray = ID.toByteArray(Charsets.UTF_8)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result = toTransform
        // A zero or negative target size returns the input unchanged.
        if (outWidth > 0 && outHeight > 0) {
            // Scale to the target width while keeping the aspect ratio
            val targetHeight = (outWidth / toTransform.width.toFloat() * toTransform.height).toInt()
            // An input that already matches both requested sizes is returned as is; otherwise a
            // 200x100 bitmap with outWidth 400 becomes 400x200.
            if (toTransform.width != outWidth || toTransform.height != outHeight) {
                result = Bitmap.createScaledBitmap(toTransform, outWidth, targetHeight, true)
            }
        }

        return result
    }

    /**
     * Equality is by type only, which matches the fixed hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other is FitWidthTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    /**
     * Adds the fixed id to the cache key, so cached results from this transformation are shared
     * across instances.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

}

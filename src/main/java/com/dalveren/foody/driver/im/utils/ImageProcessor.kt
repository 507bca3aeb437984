package com.dalveren.foody.driver.im.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import core.AppContextHolder
import java.io.ByteArrayOutputStream

/**
 * Decodes, scales and compresses the chat's picked images.
 */
class ImageProcessor private constructor() {

    /**
     * Decodes the image at uri, subsampled and then scaled so it fits in maxWidth x maxHeight;
     * null when it cannot be read.
     */
    fun loadScaledBitmap(uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        val size = getImageSize(uri)
        if (size.width <= 0 || size.height <= 0) return null
        var sample = 1
        while (size.width / (sample * 2) >= maxWidth && size.height / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val bitmap = openStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height, 1f)
        if (scale >= 1f) return bitmap
        val scaled = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    fun convertToJpeg(bitmap: Bitmap, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }

    companion object {
        private val shared by lazy { ImageProcessor() }

        @JvmStatic
        fun getInstance(): ImageProcessor = shared

        /**
         * Scales the bitmap to cover width x height and crops the centre, so the thumb has exactly
         * that size.
         */
        @JvmStatic
        fun generateExactThumb(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            val scaledW = (bitmap.width * scale).toInt().coerceAtLeast(width)
            val scaledH = (bitmap.height * scale).toInt().coerceAtLeast(height)
            val scaled = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true)
            return Bitmap.createBitmap(scaled, (scaledW - width) / 2, (scaledH - height) / 2, width, height)
        }

        /**
         * The pixel size of the image at uri, read from its header only; 0 x 0 when unreadable.
         */
        @JvmStatic
        fun getImageSize(uri: Uri): Size {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            openStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            return Size(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
        }

        private fun openStream(uri: Uri) = try {
            if (uri.scheme == null || uri.scheme == "file") {
                uri.path?.let { java.io.FileInputStream(it) }
            } else {
                AppContextHolder.getContext().contentResolver.openInputStream(uri)
            }
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Blurs bitmaps for the image loader. `transform` first scales the input to the requested size,
 * producing a mutable bitmap, then runs the native iterative box blur on it in place using
 * `iterations` and `radius`. `getKey` returns a string built from `radius` and `iterations`, so
 * two instances with equal parameters share one key.
 */
package com.dalveren.react.modules.imageview

import android.graphics.Bitmap
import android.os.Build
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import imageloader.transform.BitmapTransformation

class IterativeBoxBlurTransformation(val radius: Int, val iterations: Int = 3) : BitmapTransformation() {
    private val key = "com.dalveren.react.modules.imageview.IterativeBoxBlurTransformation.$radius.$iterations"
    private fun Bitmap.isHardwareBitmap(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
    }

    private fun scaleAndCopy(resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = Bitmap.createScaledBitmap(resource, outWidth, outHeight, false)
        val force32 = FeatureFlags.hardware && bitmap.config != Bitmap.Config.ARGB_8888
        // A scaled result that is a new, mutable bitmap can be blurred directly; if
        // `createScaledBitmap` returned the input itself, a mutable copy is made so the caller's
        // bitmap is left unchanged.
        if (bitmap != resource && bitmap.isMutable && !force32) {
            return bitmap
        }
        // Hardware bitmaps cannot be copied as mutable in their own config, so they are copied as
        // ARGB_8888, as are the `force32` cases.
        val bitmapConfig = if (bitmap.isHardwareBitmap() || force32) {
            Bitmap.Config.ARGB_8888
        } else {
            bitmap.config
        }
        return bitmap.copy(bitmapConfig, true)
    }

    override fun getKey(): String {
        return key
    }

    override fun transform(
        resource: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val bitmap = scaleAndCopy(resource, outWidth, outHeight)
        NativeBlurFilter.iterativeBoxBlur(bitmap, iterations, radius)
        return bitmap
    }

    companion object Factory
}

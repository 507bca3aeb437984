package app.glide2

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import imageloader.transform.Transformation
import java.security.MessageDigest

/**
 * Runs the image loader's own transformation as a Glide bitmap transformation; its key tells
 * cached results apart.
 */
class BitmapTransformationAdapter(private val transformation: Transformation<Bitmap>) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return transformation.transform(toTransform, outWidth, outHeight)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(transformation.getKey().toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        return other is BitmapTransformationAdapter && other.transformation.getKey() == transformation.getKey()
    }

    override fun hashCode(): Int {
        return transformation.getKey().hashCode()
    }
}

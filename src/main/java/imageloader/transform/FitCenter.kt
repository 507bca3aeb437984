/*
 * Marker for the fit-center mode, identified by its key. Its transform always throws
 * IllegalStateException, so callers must map it by key or type.
 */
package imageloader.transform

import android.graphics.Bitmap

object FitCenter : BitmapTransformation() {
    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        throw IllegalStateException(
            "This object used for mapping indicator purpose." +
                    " Don't have implementation inside"
        )
    }

    override fun getKey(): String = KEY

    private val KEY = "com.dalveren.core.imageloader.transformation.FitCenter"

}

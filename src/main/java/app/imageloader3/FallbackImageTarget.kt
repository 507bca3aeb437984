/*
 * A Glide view target that puts a loaded bitmap straight into a GTouchImageLoadingView without
 * checking its proportions; ImageLoader uses it for data URIs and unrestricted ratios, and
 * ResizingImageTarget uses it for reloads of very tall or wide images.
 */
package app.imageloader3

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.ViewTarget as DrawableViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import java.lang.ref.WeakReference

class FallbackImageTarget(image: GTouchImageLoadingView) : DrawableViewTarget<GTouchImageLoadingView, Drawable>(image) {

    /**
     * Held weakly so a pending load does not keep the view alive; if the view is gone, the result
     * is dropped.
     */
    private val imageRef = WeakReference(image)

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.e("imageHelper", "LoadingDetect onBitmapFailed")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Non-bitmap drawables, such as GIFs, are not shown by this target.
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            imageRef.get()?.setImageBitmap(bitmap)
        }
    }
}

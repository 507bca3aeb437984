/*
 * A Glide target that inspects a first-pass load and either shows it or loads the same path again
 * with other bounds. Bitmaps with one side more than 3.5 times the other are posted again through
 * postImageLoad with a FallbackImageTarget and one override dimension set to 0; all other bitmaps
 * are shown directly. GIFs are loaded again as GIFs straight into the view's actualImageView, with
 * the height bound halved for wide frames. The view is held weakly, so a result that arrives after
 * the view is gone does nothing for bitmaps.
 */
package app.imageloader3

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.download2.CacheCleaner
import com.bumptech.glide.load.resource.gif.GifDrawable as GifDrawable2
import com.bumptech.glide.request.target.ViewTarget as DrawableViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import java.lang.ref.WeakReference

class ResizingImageTarget(
    view: GTouchImageLoadingView,
    private val path: String
) : DrawableViewTarget<GTouchImageLoadingView, Drawable>(view) {

    private val viewRef = WeakReference(view)

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            viewRef.get()?.let { imageView ->
                // Very tall or very wide images are loaded again with one bounded side
                val isTall = bitmap.height > bitmap.width * 3.5f

                // Example: a 1000x4000 bitmap is tall because 4000 > 3500; a 4000x1000 bitmap is
                // wide.
                val isWide = bitmap.width > bitmap.height * 3.5f
                val maxWidth = CacheCleaner.maxWidth()
                val maxHeight = CacheCleaner.maxHeight()
                if (isTall) {
                    // Tall reload: width bounded by maxWidth (without the 1.5 factor used in
                    // bindImage), height given as 0.
                    postImageLoad(
                        imageView.context,
                        imageView,
                        path,
                        FallbackImageTarget(imageView),
                        maxWidth,
                        0
                    )
                } else if (isWide) {
                    // Wide reload: height bounded by half of maxHeight, width given as 0.
                    postImageLoad(
                        imageView.context,
                        imageView,
                        path,
                        FallbackImageTarget(imageView),
                        0,
                        maxHeight / 2
                    )
                } else {
                    // Ratios within 3.5:1 in either direction show the first-pass bitmap without a
                    // reload.
                    imageView.setImageBitmap(bitmap)
                }
            }
        } else if (resource is GifDrawable2) {
            try {
                val frame = resource.firstFrame
                val maxWidth = (CacheCleaner.maxWidth() * 1.5).toInt()
                var maxHeight = CacheCleaner.maxHeight()
                // Example: an 800x200 first frame is wide because 800 > 700, so the height bound
                // is halved.
                val isWide = frame.width > frame.height * 3.5f
                if (isWide) {
                    maxHeight = CacheCleaner.maxHeight() / 2
                }
                // Progress is hidden before actualImageView is checked, so it is hidden even if
                // that view turns out null.
                viewRef.get()?.hideProgress()
                val imageView = viewRef.get()?.actualImageView ?: return
                // The GIF is loaded into the inner actualImageView rather than through this
                // target, so it animates there instead of coming back to onResourceReady.
                viewRef.get()?.context?.also { context ->
                    Glide.with(context).asGif()
                        .load(path)
                        .override(maxWidth, maxHeight)
                        .centerInside()
                        .skipMemoryCache(true)
                        .into(imageView)
                }
            } catch (t: Throwable) {
            }
        }
    }
}

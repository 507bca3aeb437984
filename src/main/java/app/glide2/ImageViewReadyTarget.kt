/*
 * Adapts an ImageViewResourceTarget to Glide's ImageViewTarget so that every lifecycle event goes
 * to the delegate. The base view handling runs only when the delegate has fade turned off. When
 * fade is on, the delegate alone decides what the view shows. A ready callback fires before any
 * resource is applied.
 */
package app.glide2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.target.ImageViewResourceTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ImageViewReadyTarget<T : Any>(
    private val delegate: ImageViewResourceTarget<T>,
    imageView: ImageView,
    private val onReadyCallback: () -> Unit,
) : ImageViewTarget<T>(imageView) {

    override fun onLoadStarted(placeholder: Drawable?) {
        if (!delegate.isFadeEnabled()) {
            super.onLoadStarted(placeholder)
        }
        delegate.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (!delegate.isFadeEnabled()) {
            super.onLoadFailed(errorDrawable)
        }
        delegate.onLoadFailed(errorDrawable)
    }

    /**
     * The callback runs first, so it sees the load finish before the view changes. With fade off,
     * Glide's base onResourceReady sets the image through setResource, which here goes to the
     * delegate.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        onReadyCallback.invoke()
        if (!delegate.isFadeEnabled()) {
            super.onResourceReady(resource, transition)
        }
        delegate.onResourceReady(resource)
    }

    /**
     * Routes every resource that Glide's base class would set on the view to the delegate instead.
     */
    override fun setResource(resource: T?) {
        delegate.setResource(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (!delegate.isFadeEnabled()) {
            super.onLoadCleared(placeholder)
        }
        delegate.onLoadCleared(placeholder)
    }
}

/*
 * Wraps a ResourceTarget in a Glide SimpleTarget and passes start, failure, ready and clear events
 * on to it. It fires a callback as soon as a resource arrives.
 */
package app.glide2

import android.graphics.drawable.Drawable
import app.target.ResourceTarget
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ReadyCallbackTarget<T : Any>(
    private val delegate: ResourceTarget<T>,
    private val onReadyCallback: () -> Unit,
) : SimpleTarget<T>() {

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        delegate.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        delegate.onLoadFailed(errorDrawable)
    }

    /**
     * The callback runs before the delegate gets the resource. The Glide transition is dropped,
     * because the delegate takes only the resource.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        onReadyCallback.invoke()
        delegate.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        delegate.onLoadCleared(placeholder)
    }

    /**
     * Keeps Glide's own request tracking and also tags the delegate with the request under
     * "glide_request", so the delegate can find the request that is loading into it.
     */
    override fun setRequest(request: Request?) {
        super.setRequest(request)
        delegate.setTag("glide_request", request)
    }
}

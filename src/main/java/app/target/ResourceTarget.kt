package app.target

import android.graphics.drawable.Drawable

/**
 * Callback target for an asynchronous load of a T. Wrapped targets and string-keyed tags let
 * callers attach extra state to it.
 */
interface ResourceTarget<T> {

    fun onLoadCleared(placeholder: Drawable?)

    /**
     * Called when the load has finished successfully.
     *
     * @param resource The loaded [T].
     */
    fun onResourceReady(resource: T)

    /**
     * Called when the load fails.
     *
     * @param errorDrawable a drawable to optionally show, or null.
     */
    fun onLoadFailed(errorDrawable: Drawable?)

    /**
     * Called when the load starts.
     *
     * @param placeholder a drawable to optionally show while the resource is loaded
     */
    fun onLoadStarted(placeholder: Drawable?)


    /**
     * Returns the target this one delegates to, or null when it wraps nothing.
     */
    fun getWrappedTarget(): ResourceTarget<T>?

    fun setTag(tag: String, obj: Any?)

    fun getTag(tag: String): Any?
}

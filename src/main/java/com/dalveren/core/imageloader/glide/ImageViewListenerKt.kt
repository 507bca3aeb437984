/*
 * Extension functions on the loader's Request that turn a load stage into an ImageLoadEvent built
 * from baseContext, finalSource and the view, and hand it to every listener in list order on the
 * calling thread. Each returns without notifying anyone when finalSource is null. A new event
 * object is built for each listener rather than one shared instance. Only dispatchResourceCleared
 * requires a non-null ImageView.
 */
package com.dalveren.core.imageloader.glide

import android.widget.ImageView
import com.dalveren.core.imageloader.ImageLoadEvent
import com.dalveren.core.imageloader.Request as ImageRequest2
import com.dalveren.core.imageloader.LoadListener

internal fun <T> ImageRequest2<T>.dispatchLoadStart(
    listeners: List<LoadListener>,
    imageView: ImageView?
) {
    finalSource?.let { image ->
        listeners.forEach { listener ->
            listener.onSuccess(
                ImageLoadEvent(
                    baseContext,
                    image,
                    imageView
                )
            )
        }
    }
}

internal fun <T> ImageRequest2<T>.dispatchResourceReady(
    listeners: List<LoadListener>,
    imageView: ImageView?
) {
    // Sends onSuccess; imageView may be null. Nothing is dispatched when finalSource is null.
    finalSource?.let { image ->
        listeners.forEach { listener ->
            listener.onSuccess(
                ImageLoadEvent(
                    baseContext,
                    image,
                    imageView
                )
            )
        }
    }
}

/**
 * Reports onFinish to every listener.
 */
internal fun <T> ImageRequest2<T>.dispatchResourceCleared(
    listeners: List<LoadListener>,
    imageView: ImageView
) {
    finalSource?.let { image ->
        listeners.forEach { listener ->
            listener.onFinish(
                ImageLoadEvent(
                    baseContext,
                    image,
                    imageView
                )
            )
        }
    }
}

/**
 * The event carries no exception; listeners only learn the context, source and view of the failed
 * load.
 */
internal fun <T> ImageRequest2<T>.dispatchLoadFailed(
    listeners: List<LoadListener>,
    imageView: ImageView?
) {
    finalSource?.let { image ->
        listeners.forEach { listener ->
            listener.onFailure(
                ImageLoadEvent(
                    baseContext,
                    image,
                    imageView
                )
            )
        }
    }
}

/**
 * Cancellation maps to onCancel with the same event shape as the other stages.
 */
internal fun <T> ImageRequest2<T>.dispatchLoadCancelled(
    listeners: List<LoadListener>,
    imageView: ImageView?
) {
    finalSource?.let { image ->
        listeners.forEach { listener ->
            listener.onCancel(
                ImageLoadEvent(
                    baseContext,
                    image,
                    imageView
                )
            )
        }
    }
}

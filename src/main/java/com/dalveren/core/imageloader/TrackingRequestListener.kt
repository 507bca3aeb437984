/*
 * Callbacks a tracked image load receives on failure or when its resource is ready.
 */
package com.dalveren.core.imageloader

interface TrackingRequestListener<T> {
    fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: T, model: Any?, dataSource: DataSource?, isFirstResource: Boolean)
}

/*
 * Wraps a Glide Target so its request can be cleared through a RequestManager; ready resources are
 * ignored.
 */
package com.dalveren.core.imageloader.glide

import app.target.ResourceTargetBase
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target

class GlideRequestTarget<T> : ResourceTargetBase<T>() {
    var requestTarget: Target<T>? = null

    override fun onResourceReady(resource: T) {

    }

    /**
     * Clears whatever request the manager holds for requestTarget.
     */
    fun clearRequest(requestManager: RequestManager) {
        // While requestTarget is still null, Glide's clear does nothing.
        requestManager.clear(requestTarget)
    }
}

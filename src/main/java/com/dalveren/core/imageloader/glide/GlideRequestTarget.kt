package com.dalveren.core.imageloader.glide

import app.target.ResourceTargetBase
import com.dalveren.core.imageloader.glide.RequestManager
import viewtargets.ImageTarget

/**
 * onResourceReady ignores the resource; delivery is left to requestTarget.
 */
class GlideRequestTarget<T> : ResourceTargetBase<T>() {
    var requestTarget: ImageTarget<T>? = null

    override fun onResourceReady(resource: T) {

    }

    /**
     * Despite the name, this clears whatever request the manager holds for requestTarget.
     */
    fun bindToLifecycle(requestManager: RequestManager) {
        requestManager.clear(requestTarget)
    }
}

/*
 * Callbacks for the stages of an image load, each given an ImageLoadEvent.
 */
package com.dalveren.core.imageloader

interface LoadListener {
    fun onStart(event: ImageLoadEvent)
    fun onSuccess(event: ImageLoadEvent)
    fun onFailure(event: ImageLoadEvent)
    fun onCancel(event: ImageLoadEvent)
    fun onFinish(event: ImageLoadEvent)
}

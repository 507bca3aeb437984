/*
 * Target that receives a loaded resource into an ImageView through setResource; fading is off
 * unless overridden.
 */
package app.target

import android.widget.ImageView

abstract class ImageViewResourceTarget<T> : ViewResourceTarget<ImageView, T>() {

    abstract fun setResource(resource: T?)

    open fun isFadeEnabled(): Boolean{
        return false
    }
}

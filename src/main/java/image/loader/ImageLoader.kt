/*
 * Contract for image loading where every operation is keyed by an image URL plus an optional
 * extra-info string; ImageLoaderHolder in this package stores one implementation.
 */
package image.loader

import com.dalveren.react.modules.imageview.RNImageView
import java.lang.ref.WeakReference

interface ImageLoader {
    fun load(imageUrl: String, extraInfo: String?)
    /**
     * The view arrives wrapped in a WeakReference, so holding this argument does not by itself
     * keep the view alive.
     */
    fun loadInto(imageView: WeakReference<RNImageView>, imageUrl: String, extraInfo: String?)

    fun cancel(imageUrl: String, extraInfo: String?)
    fun prefetch(imageUrl: String, extraInfo: String?)
    fun loadWithFade(imageUrl: String, extraInfo: String?, fadeDuration: Int)
    fun markShown(imageUrl: String, extraInfo: String?)

}

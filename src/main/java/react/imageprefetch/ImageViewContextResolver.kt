/*
 * Lets callers decide how an image view's Context is resolved.
 */
package react.imageprefetch

import android.content.Context
import com.dalveren.react.modules.imageview.RNImageView

interface ImageViewContextResolver {
    fun resolveContext(imageView: RNImageView): Context
}

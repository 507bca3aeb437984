/*
 * Picks the Context for an RNImageView: the delegate's answer when one is set, otherwise the
 * view's own context.
 */
package react.imageprefetch

import android.content.Context
import com.dalveren.react.modules.imageview.RNImageView

object ImageContextProvider {
    @Volatile
    var delegate: ImageViewContextResolver? = null

    fun resolveContext(imageView: RNImageView): Context {
        delegate?.let { return it.resolveContext(imageView) }
        return imageView.context
    }
}

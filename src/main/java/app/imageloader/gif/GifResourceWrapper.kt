/*
 * Adapts a Glide GifDrawableResource into a Resource<LoaderDrawable>. get() wraps the delegate's
 * drawable in a GifLoaderDrawable together with the GIF's frame size. Size, initialization and
 * recycling are forwarded to the delegate unchanged. The frame size comes from reflection on
 * Glide's internal fields; if any step fails, the error is reported and a 0 x 0 size is used.
 */
package app.imageloader.gif

import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.engine.Initializable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableResource
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.core.imageloader.LoaderDrawable

internal class GifResourceWrapper(private val delegate: GifDrawableResource) : Resource<LoaderDrawable>, Initializable {

    override fun getResourceClass(): Class<LoaderDrawable> = LoaderDrawable::class.java

    override fun get(): LoaderDrawable {
        val delegateDrawable = delegate.get()
        val (width, height) = readGifFrameSize(delegateDrawable)
        // Each call builds a new wrapper around the same delegate drawable.
        return GifLoaderDrawable(delegateDrawable, LoaderDrawable.Size2(width, height))
    }

    override fun getSize(): Int = delegate.getSize()

    override fun initialize() = delegate.initialize()

    override fun recycle() = delegate.recycle()

    /**
     * 通过反射拿到 GifDrawable 宽高
     *  - Gif : a -> field
     *  - state : frameLoader -> field
     *  - decoder : gifDecoder -> field
     *
     * @return first: width , second: height
     */
    fun readGifFrameSize(gifDrawable: GifDrawable): Pair<Int, Int> {
        return try {
            val stateField = GifDrawable::class.java.getDeclaredField("a")
            stateField.isAccessible = true
            val gifState = stateField[gifDrawable]

            val frameLoaderField = gifState.javaClass.getDeclaredField("frameLoader")
            frameLoaderField.isAccessible = true
            val frameLoader = frameLoaderField[gifState]

            val gifDecoderField = frameLoader.javaClass.getDeclaredField("gifDecoder")
            gifDecoderField.isAccessible = true
            val gifDecoder = gifDecoderField[frameLoader]

            gifDecoder as GifDecoder
            val width = gifDecoder.width
            val height = gifDecoder.height
            return Pair(width, height)
        } catch (e: Exception) {
            DevAlert.reportError("GifDrawableResourceWrapper", e)
            Pair(0, 0)
        }
    }
}

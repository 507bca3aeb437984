/*
 * Glide calls transcode after decoding a GIF. The decoded GifDrawable is put into a fresh
 * GifDrawableResource and wrapped in GifResourceWrapper, so the result reports LoaderDrawable as
 * its class.
 */
package app.imageloader.gif

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.dalveren.core.imageloader.LoaderDrawable

/**
 * Wraps Glide's GIF resource so that it is delivered as a [LoaderDrawable].
 */
internal class GifToImageTranscoder : ResourceTranscoder<GifDrawable, LoaderDrawable> {

    override fun transcode(toTranscode: Resource<GifDrawable>, options: Options): Resource<LoaderDrawable> {
        val og = toTranscode.get()
        val rg = GifDrawableResource(og)
        return GifResourceWrapper(rg)
    }
}

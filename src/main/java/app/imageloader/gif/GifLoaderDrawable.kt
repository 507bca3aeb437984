package app.imageloader.gif

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dalveren.core.imageloader.LoaderDrawable

/**
 * A LoaderDrawable that draws and animates Glide's GifDrawable, reporting the GIF's frame size.
 */
internal class GifLoaderDrawable(
    val gifDrawable: GifDrawable,
    val size: LoaderDrawable.Size2
) : LoaderDrawable() {

    override fun draw(canvas: Canvas) = gifDrawable.draw(canvas)

    override fun setAlpha(alpha: Int) = gifDrawable.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) = gifDrawable.setColorFilter(colorFilter)

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = gifDrawable.opacity

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        gifDrawable.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = gifDrawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = gifDrawable.intrinsicHeight

    override fun start() = gifDrawable.start()

    override fun stop() = gifDrawable.stop()

    override fun isRunning(): Boolean = gifDrawable.isRunning
}

package app.download2

import android.content.res.Resources

/**
 * The size bounds that image loads are scaled against: the screen's width and height in pixels.
 */
object CacheCleaner {
    @JvmStatic
    fun maxWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun maxHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}

package image

import android.graphics.drawable.ColorDrawable

/**
 * The plain colour an image view shows while its image is still loading; the LCP monitor counts a
 * view that shows it as not loaded yet.
 */
open class PlaceholderDrawable(color: Int) : ColorDrawable(color)

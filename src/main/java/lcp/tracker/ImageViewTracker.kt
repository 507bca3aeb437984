/*
 * Decides whether an ImageView counts as loaded: a recorded load time decides when present, and
 * otherwise the current drawable is checked, with color, gradient, shape and placeholder drawables
 * treated as not yet loaded.
 */
package lcp.tracker

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.ImageView
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewType
import image.PlaceholderDrawable

open class ImageViewTracker(
    private val tag: String
) : ViewTracker(tag) {
    override var viewType = ViewType.IMAGE

    override fun isLoaded(viewInfo: ViewInfo): Boolean {
        // it might load image async, so we roughly think it is loaded if the image have set to ImageView.
        if (!matchesView(viewInfo.view)) return false
        // When a load time exists, the drawable is never inspected, so a time of 0 or less means
        // not loaded even if an image is set.
        var timeOfViewLoaded = LcpHelper.getTimeOfViewLoaded(viewInfo.view)
        if (timeOfViewLoaded != null) {
            LLog.log(tag, "view:${viewInfo.view} loadTime:$timeOfViewLoaded")
            if (timeOfViewLoaded > 0) {
                return true
            }
        } else {
            // A null drawable also counts as not loaded; any other drawable type, such as a
            // bitmap, counts as loaded.
            return (viewInfo.view as ImageView).drawable?.let { drawable ->
                when (drawable) {
                    is ColorDrawable,
                    is PlaceholderDrawable,
                    is GradientDrawable,
                    is ShapeDrawable -> {
                        return false
                    }

                    else -> {
                        return true
                    }
                }
            } ?: false
        }
        return false
    }

    override fun matchesView(view: View): Boolean {
        return isImageView(view)
    }

    private fun isImageView(view: View) = (view is ImageView)
}

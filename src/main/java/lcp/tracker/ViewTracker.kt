/*
 * Base for per-view-type trackers that keep three counters: onDraw counts every draw, trackVisible
 * counts views on screen, and trackLoaded counts views that isLoaded accepts.
 */
package lcp.tracker

import android.view.View
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewType
import com.dalveren.luban.common.lcp.getScreenHeight
import com.dalveren.luban.common.lcp.getScreenWidth

abstract class ViewTracker(private val tag: String) {
    open var viewType = ViewType.UNKNOWN
    var drawCount: Int = 0
    var visibleCount: Int = 0
    var loadedCount: Int = 0

    open fun trackLoaded(viewInfo: ViewInfo): Boolean {
        // The base isLoaded accepts any view, so a subclass that does not override it counts every
        // call as loaded.
        if (isLoaded(viewInfo)) {
            loadedCount++
            return true
        }
        return false
    }

    open fun trackVisible(viewInfo: ViewInfo): Boolean {
        if (!matchesView(viewInfo.view)) return false
        // Any overlap with the screen counts as visible: screenX -50 with width 100 gives right 50
        // > 0, so a partly offscreen view still counts.
        val right = viewInfo.screenX + viewInfo.width
        val bottom = viewInfo.screenY + viewInfo.height
        val visible = right > 0 && viewInfo.screenX < getScreenWidth() &&
                bottom > 0 && viewInfo.screenY < getScreenHeight()
        if (visible) {
            visibleCount++
        }
        return visible
    }

    open fun isLoaded(viewInfo: ViewInfo): Boolean {
        return true
    }

    open fun acceptsView(view: View): Boolean {
        return false
    }

    open fun onDraw(view: View, info: ViewInfo) {
        drawCount++
    }

    abstract fun matchesView(view: View): Boolean
}

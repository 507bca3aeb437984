/*
 * Decides whether a TextView counts as loaded: a recorded load time decides when present, and
 * otherwise non-blank text or a non-blank hint is enough.
 */
package lcp.tracker

import android.view.View
import android.widget.TextView
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewType

open class TextViewTracker(
    private val tag: String
) : ViewTracker(tag) {
    override var viewType = ViewType.TEXT

    override fun isLoaded(viewInfo: ViewInfo): Boolean {
        if (!matchesView(viewInfo.view)) return false
        // With a recorded time, only a value above 0 counts, and the text is not consulted.
        val timeOfViewLoaded = LcpHelper.getTimeOfViewLoaded(viewInfo.view)
        if (timeOfViewLoaded != null) {
            LLog.log(tag, "view:${viewInfo.view} loadTime:$timeOfViewLoaded")
            if (timeOfViewLoaded > 0) {
                return true
            }
        } else {
            (viewInfo.view as TextView).let {
                // Whitespace-only text does not count, but a hint such as "Search" counts on its
                // own even when the text is empty.
                if (!it.text.isNullOrBlank()) {
                    return true
                }
                if (!it.hint.isNullOrBlank()) {
                    return true
                }
            }
        }
        return false
    }

    override fun matchesView(view: View): Boolean {
        return isTextView(view)
    }

    private fun isTextView(view: View) = (view is TextView)
}

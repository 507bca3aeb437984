/*
 * Tracks WebViews, which count as loaded only through a recorded load time above 0, with no
 * fallback check on their content.
 */
package lcp.tracker

import android.view.View
import android.webkit.WebView
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lcp.LcpHelper
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewType

open class WebViewTracker(
    private val tag: String
) : ViewTracker(tag) {
    override var viewType = ViewType.WEB

    override fun isLoaded(viewInfo: ViewInfo): Boolean {
        if (!matchesView(viewInfo.view)) return false
        val timeOfViewLoaded = LcpHelper.getTimeOfViewLoaded(viewInfo.view)
        if (timeOfViewLoaded != null) {
            LLog.log(tag, "view:${viewInfo.view} loadTime:$timeOfViewLoaded")
            if (timeOfViewLoaded > 0) {
                return true
            }
        }
        return false
    }

    override fun acceptsView(view: View): Boolean {
        return isWebView(view)
    }

    override fun matchesView(view: View): Boolean {
        // A WebView with no recorded load time does not match, while acceptsView still accepts it
        // by type alone.
        return isWebView(view) && LcpHelper.getTimeOfViewLoaded(view) != null
    }

    private fun isWebView(view: View) = (view is WebView)
}

/*
 * Connects a SwipeRefreshLayout to the attached web page. A pull calls the page's refresh, and
 * scroll changes decide whether pulling is allowed. The layout is enabled only when the web view
 * sits at its top and the page allows reloads, and each update is posted through the main-thread
 * dispatcher.
 */
package webview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import livechat.webpage.MainThreadDispatcher
import livechat.webpage.WebPageView

class SwipeRefreshHandler(
    private val swipeRefreshLayout: SwipeRefreshLayout
) : BaseWebPageHandler(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assumed true until the first scroll event reports the real position.
     */
    private var atTop = true

    override fun attach(view: WebPageView) {
        super.attach(view)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener { onScrollChanged(view) }
    }

    override fun onRefresh() {
        webPage?.onRefresh()
    }

    private fun onScrollChanged(view: WebPageView) {
        webView?.apply {
            // atTop is updated before posting, so the posted updateEnabled sees the new scroll
            // position.
            this@SwipeRefreshHandler.atTop = scrollY == 0
            postRefreshEnabled(view.isReloadEnabled)
        }
    }

    private fun updateEnabled(enabled: Boolean) {
        swipeRefreshLayout.isEnabled = enabled && this.atTop
    }

    fun postRefreshEnabled(enabled: Boolean) {
        // When no dispatcher instance exists, the update is skipped without notice.
        val mainThreadDispatcher = MainThreadDispatcher.instance ?: return
        mainThreadDispatcher.post { updateEnabled(enabled) }
    }

    fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    val isRefreshing: Boolean
        get() = swipeRefreshLayout.isRefreshing

}

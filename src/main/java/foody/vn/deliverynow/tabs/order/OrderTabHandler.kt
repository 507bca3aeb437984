/*
 * Refreshes the order tab when asked. It switches to that tab, or re-resumes its fragment if the
 * tab is already on screen.
 */
package foody.vn.deliverynow.tabs.order

import app.tabs.TabController
import foody.vn.deliverynow.TabPagerAdapter
import foody.vn.deliverynow.ui.main.TabType
import app.order.MyOrderTabSyncer
import app.tabs2.selectTab

class OrderTabHandler(private val bottomTab: TabController, private val mainPagerAdapter: TabPagerAdapter) : MyOrderTabSyncer() {
    override fun refresh() {
        // Example: if the current tab index equals TAB_ORDER.index, nothing is selected. Instead,
        // resumeFragment is called with that same index so the page updates in place.
        if (bottomTab.currentTab != TabType.TAB_ORDER.index) {
            bottomTab.selectTab(TabType.TAB_ORDER)
        } else {
            mainPagerAdapter.resumeFragment(bottomTab.currentTab)
        }
    }
}

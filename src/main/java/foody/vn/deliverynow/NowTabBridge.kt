/*
 * Maps tab requests arriving through IDNNowTab onto the wrapped TabController, keeping no state of
 * its own. Badge counts become a show-or-hide badge type, while switching, the active flag and the
 * current tab pass straight through.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.bottomtab.model.BadgeType
import foody.vn.deliverynow.react.modules.nowtab.IDNNowTab
import foody.vn.deliverynow.react.modules.nowtab.param.TabBadgeNumberParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIconParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIndexParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabStateParam
import foody.vn.deliverynow.ui.main.TabType
import app.tabs.TabController

class NowTabBridge(private val bottomTab: TabController) :
    IDNNowTab {
    override fun setTabBadgeNumber(tabBadgeNumberParam: TabBadgeNumberParam) {
        bottomTab.getTab(tabBadgeNumberParam.tabIndex)?.apply {
            // Any positive count gives DEFAULT and zero or below gives EMPTY, so the number itself
            // is dropped; an index with no tab is skipped by the safe call.
            badgeType = if (tabBadgeNumberParam.badgeNumber > 0) BadgeType.DEFAULT else BadgeType.EMPTY
        }
    }

    override fun setTabIcon(tabIconParam: TabIconParam) {
        // do nothing
    }

    override fun switchTab(tabIndexParam: TabIndexParam) {
        bottomTab.selectTab(tabIndexParam.tabIndex)
    }

    override fun setTabIconState(tabStateParam: TabStateParam) {
        // Scroll state is forwarded only for the home tab, and only a scrollState of 1 counts as
        // true.
        if (tabStateParam.tabIndex == TabType.TAB_HOME.index) {
            bottomTab.setScrollState(tabStateParam.rootTag, tabStateParam.scrollState == 1)
        }
    }

    override fun getCurrentTab(): Int {
        return bottomTab.currentTab
    }

    override fun setTabBarActive(active: Boolean) {
        bottomTab.setTabActive(active)
    }
}

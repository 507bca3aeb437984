package app.tabs

import bottomtab.view.NowBottomTabItem

/**
 * The main screen's tab bar as the tab bridges and handlers drive it.
 */
interface TabController {
    var currentTab: Int

    fun selectTab(index: Int)

    fun setScrollState(rootTag: Int, isScrollState: Boolean)

    fun getTab(tabId: Int): NowBottomTabItem?

    fun setTabActive(value: Boolean)
}

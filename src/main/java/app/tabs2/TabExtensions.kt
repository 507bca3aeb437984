/*
 * Adds TabController shortcuts that find or select tabs by a TabType's index, or return the
 * current tab. It also maps a root category's two icon urls into a TabImage.UrlImage.
 */
package app.tabs2

import app.tabs.TabController
import bottomtab.view.NowBottomTabItem
import com.pellavio.common.model.DnMasterRootCategory
import foody.vn.deliverynow.ui.main.TabType
import tabs.TabImage

fun TabController.getCurrentTabView(): NowBottomTabItem? {
    return getTab(currentTab)
}

fun TabController.getTabView(tabType: TabType): NowBottomTabItem? {
    return getTab(tabType.index)
}

fun DnMasterRootCategory.toTabImage(): TabImage {
    return TabImage.UrlImage(tabIcon.url, unSelectedIcon.url)
}

fun TabController.selectTab(tabType: TabType) {
    selectTab(tabType.index)
}

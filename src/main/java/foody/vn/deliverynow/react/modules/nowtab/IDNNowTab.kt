/*
 * Declares the tab bar operations that DNNowTabModuleHelper calls on the application's main
 * activity, which must implement this interface.
 */
package foody.vn.deliverynow.react.modules.nowtab

import foody.vn.deliverynow.react.modules.nowtab.param.TabBadgeNumberParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIconParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabIndexParam
import foody.vn.deliverynow.react.modules.nowtab.param.TabStateParam

interface IDNNowTab {
    fun getCurrentTab(): Int
    fun setTabBadgeNumber(tabBadgeNumberParam: TabBadgeNumberParam)
    /**
     * Receives the helper's isActive flag unchanged, under the name visible.
     */
    fun setTabBarActive(visible: Boolean)
    fun setTabIcon(tabIconParam: TabIconParam)
    fun setTabIconState(tabStateParam: TabStateParam)
    fun switchTab(tabIndexParam: TabIndexParam)
}

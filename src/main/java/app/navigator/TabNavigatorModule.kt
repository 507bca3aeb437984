/*
 * Turns React Native navigation requests into native screen openings through FoodyNavigator or the
 * app navigator. Every handler gets the activity from the activity property. openOrderDetail and
 * openOrderChat open the same channel screen.
 */
package app.navigator

import android.app.Activity
import app.navigate.FoodyNavigator
import app.navigator.core.JsonHelper2
import com.facebook.react.bridge.ReactApplicationContext
import com.pellavio.react.modules.dnnavigator.DnNavigatorBaseModule
import com.pellavio.react.modules.dnnavigator.ExtraOption
import com.pellavio.react.modules.dnnavigator.MasterRootNavigateParam
import com.pellavio.react.modules.dnnavigator.OrderDetailNavigateParam
import com.pellavio.react.modules.dnnavigator.ShopNavigateParam
import com.pellavio.react.protocol.tabs.RnTabBarItemId
import com.pellavio.react.utils.toQueryString
import com.dalveren.navigator.NavigationPath
import mc.DeliveryApp

class TabNavigatorModule(
    @JvmField val reactContext: ReactApplicationContext
) : DnNavigatorBaseModule() {

    /**
     * Resolved again on each access. It prefers the current React activity. Otherwise the cast to
     * DeliveryApp throws when the application context is a different type, and the !! throws when
     * there is no main activity.
     */
    val activity: Activity
        get() = reactContext.currentActivity
            ?: reactContext.applicationContext.let {
                it as DeliveryApp
            }.getMainActivity()!!

    override fun openShop(shopNavigateParam: ShopNavigateParam, extraOption: ExtraOption) {
        FoodyNavigator.openRnScreen(activity, shopNavigateParam)
    }

    override fun openMasterRoot(masterRootNavigateParam: MasterRootNavigateParam, extraOption: ExtraOption) {
        // The query carries selectTab set to the home tab. It also carries the whole param object
        // as one JSON string under master_root_params. If the application is not a DeliveryApp or
        // its navigator is null, the safe calls skip the jump.
        val param = mutableMapOf<String, String>().apply {
            put("selectTab", RnTabBarItemId.TAB_BAR_ITEM_HOME.value)
            put("master_root_params", JsonHelper2.gson.toJson(masterRootNavigateParam))
        }

        (activity.application as? DeliveryApp)
            ?.getNavigator()
            ?.jump(activity, NavigationPath.ofPath(param.toQueryString()))
    }

    override fun openOrderDetail(orderDetailNavigateParam: OrderDetailNavigateParam) {
        orderDetailNavigateParam?.let {
            FoodyNavigator.openNowChannel(activity, orderDetailNavigateParam.orderCode, orderDetailNavigateParam.foodyServiceId)
        }
    }

    /**
     * Same target as openOrderDetail, using the same order code and service id.
     */
    override fun openOrderChat(orderDetailNavigateParam: OrderDetailNavigateParam) {
        orderDetailNavigateParam?.let {
            FoodyNavigator.openNowChannel(activity, orderDetailNavigateParam.orderCode, orderDetailNavigateParam.foodyServiceId)
        }
    }
}

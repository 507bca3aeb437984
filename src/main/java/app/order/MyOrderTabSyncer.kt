/*
 * Writes order-tab state into the shared ObjectCache and then has the subclass refresh, so refresh
 * always runs after the cache already holds the new values.
 */
package app.order

import com.pellavio.react.modules.datastore.MyOrderTabEnum
import com.pellavio.react.modules.datastore.ObjectCache
import com.pellavio.react.modules.datastore.setNavigateToOrder
import com.pellavio.react.modules.datastore.setReloadTabs
import com.pellavio.react.modules.datastore.setSelectedTab

abstract class MyOrderTabSyncer {
    fun switchTab(orderTabEnum: MyOrderTabEnum) {
        ObjectCache.instance.setSelectedTab(orderTabEnum)
        refresh()
    }

    /**
     * A new order records the order to open, marks the incoming and draft tabs for reload, then
     * switches to incoming.
     */
    fun onOrderCreated(orderCode: String, foodyServiceId: Int) {
        val targetTab = MyOrderTabEnum.INCOMING

        ObjectCache.instance.setNavigateToOrder(orderCode, foodyServiceId)
        ObjectCache.instance.setReloadTabs(targetTab, MyOrderTabEnum.DRAFT)

        switchTab(targetTab)
    }

    abstract fun refresh()
}

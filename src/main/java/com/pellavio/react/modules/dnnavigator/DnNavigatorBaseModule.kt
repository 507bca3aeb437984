/*
 * Declares the navigation operations a bridge module must implement, each taking Gson-mapped
 * parameter objects; openOrderDetail and openOrderChat share one parameter type.
 */
package com.pellavio.react.modules.dnnavigator

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

abstract class DnNavigatorBaseModule : ReactBaseModuleHelper() {
  abstract fun openShop(params: ShopNavigateParam, options: ExtraOption)
  abstract fun openOrderDetail(params: OrderDetailNavigateParam)
  abstract fun openOrderChat(params: OrderDetailNavigateParam)
  abstract fun openMasterRoot(params: MasterRootNavigateParam, options: ExtraOption)
}

/*
 * Chainable holder that installs an AppUtils info provider and hands back the LuBanInit singleton.
 */
package com.dalveren.luban.init

import com.dalveren.luban.common.utils.app.AppUtils

class AppInfo {

    /**
     * Returns this so calls can be chained; each call replaces whatever provider AppUtils held
     * before.
     */
    fun registerAppListener(listener: AppUtils.AppInfoProvider2): AppInfo {
        AppUtils.setAppInfoProvider(listener)
        return this
    }

    fun getLuBanInit(): LuBanInit = LuBanInit
}

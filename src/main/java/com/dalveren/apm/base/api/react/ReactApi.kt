/*
 * Declares, under SpearService, the contract through which the app passes React Native contexts,
 * exceptions and lifecycle signals to a monitor and receives native modules and a PageTracker in
 * return. ReactNoop in this package implements it by doing nothing.
 */
package com.dalveren.apm.base.api.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.android.spear.SpearService

import pagetracker.PageTracker

@SpearService
interface ReactApi {

    fun getRnModule(context: ReactApplicationContext): MutableList<ReactContextBaseJavaModule>

    // 返回的page tracker 用于手动打点
    fun obtainPageTracker(): PageTracker

    fun handleCustomException(msg: String, exception: Throwable)

    fun setRnContext(context : ReactContext)

    fun lifecycleInitFinish()

    // 设置监控策略，manual 为 手动打点，shopee为自动打点
    fun setStrategy(strategy: ReactMonitorStrategy)
}

package com.dalveren.apm.base.api.react

/**
 * Selected through setStrategy on ReactApi.
 */
enum class ReactMonitorStrategy {

    // 使用 obtainPageTracker返回的PageTracker 进行页面级别打点
    MANUAL,

    // 自动打点
    SHOPEE

}

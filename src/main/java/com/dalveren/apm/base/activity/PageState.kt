/*
 * Names the page phases that LifecycleManager moves between, each carrying a lowercase string
 * value.
 */
package com.dalveren.apm.base.activity

enum class PageState(val value: String) {
    SETTLED("settled"), // 页面可交互
    TRANSITING("transiting"), // 页面正在退出或者进入
    FOREGROUND("foreground"), // 页面进入前台
    BACKGROUND("background") // 页面退到后台
}

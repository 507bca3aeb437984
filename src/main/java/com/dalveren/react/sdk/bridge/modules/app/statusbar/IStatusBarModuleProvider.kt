/*
 * Declares per-activity status bar styling and a status bar height lookup.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity

interface IStatusBarModuleProvider {
    fun configureStatusBarStyle(activity: Activity, style: Int)
    val statusBarHeight: Int
}

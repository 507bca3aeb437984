package com.dalveren.luban.api.ui

import android.app.Activity
import android.content.Context
import ui.debug.ButtonItem

/**
 * The debug window module: keeps cached details per key and shows them, with its buttons and status lines.
 */
interface UIModuleApi {
    fun saveCache(key: String, obj: Any)
    fun <T : Any?> getCache(key: String): T?
    fun showDebugWindow(activity: Activity?, requirePermission: Boolean)
    fun hideDebugWindow()
    fun updateMsg(key: String, msg: String)
    fun updateStatus(key: String, status: String)
    fun showApmDetails(context: Context, obj: Any?)
    fun showFullLoadDetails(context: Context)
    fun updateButton(buttonItem: ButtonItem)
}

package com.dalveren.android.foody.kit.ui

import android.app.Activity
import android.os.Build
import android.view.View
import core.AppContextHolder

/**
 * The status bar's height and the colour of its icons.
 */
object StatusBarHelper {

    enum class MODE { LIGHT, DARK }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = AppContextHolder.getContext().resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Whether content can be laid out under a status bar whose icon colour is set (API 23 on). */
    @JvmStatic
    fun isImmersiveSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** DARK: dark icons on a light bar; LIGHT: light icons. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: MODE) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (mode == MODE.DARK) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

package com.dalveren.android.foody.kit.ui

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.view.View

/**
 * Status bar helpers: light or dark status bar icons, and the status bar height.
 */
object StatusBarHelper {

    enum class MODE { LIGHT, DARK }

    /**
     * LIGHT gives dark icons on a light status bar, DARK gives light icons; before Android M the
     * icon colour cannot be changed and nothing happens.
     */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: MODE) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (mode == MODE.LIGHT) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Whether content can be laid out under a translucent status bar (Android 4.4 and later).
     */
    @JvmStatic
    fun isImmersiveSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * The system's status bar height in pixels, or 0 when the system does not define it.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

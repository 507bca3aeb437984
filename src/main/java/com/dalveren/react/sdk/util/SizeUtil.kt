/*
 * Screen size helpers that read the default display's pixel size through the application context's
 * window service.
 */
package com.dalveren.react.sdk.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Returns the y size that getSize writes into the Point.
 */
fun Context.getScreenHeight(): Int {
    val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getSize(size)
    return size.y
}

/**
 * Same lookup as getScreenHeight, returning the x size.
 */
fun Context.getScreenWidth(): Int {
    val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getSize(size)
    return size.x
}

/*
 * Holds shared, mutable display cutout rectangles for each screen edge, plus a check for Android P
 * or later.
 */
package com.dalveren.android.foody.kit.ui

import android.graphics.Rect
import android.os.Build

object CutoutInsets {
    @JvmStatic
    var topRect: Rect? = null
    @JvmStatic
    var bottomRect: Rect? = null
    @JvmStatic
    var leftRect: Rect? = null
    @JvmStatic
    var rightRect: Rect? = null

    fun isAndroidPOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}

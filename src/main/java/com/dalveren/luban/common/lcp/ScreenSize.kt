package com.dalveren.luban.common.lcp

import android.content.res.Resources
import com.dalveren.luban.common.utils.screen.ScreenUtils

// The screen size in pixels that view areas are clipped to (0 when it can't be read).

internal fun getScreenWidth(): Int = ScreenUtils().getScreenWidth()

internal fun getScreenHeight(): Int = ScreenUtils().getScreenHeight()

internal fun getScreenDensity(): Float = Resources.getSystem().displayMetrics.density

/** The screen's area in pixels, which view areas are given as a share of. */
internal val screenArea: Int get() = getScreenWidth() * getScreenHeight()

package com.dalveren.luban.common.lcp

import com.dalveren.luban.common.utils.screen.ScreenUtils

// The screen size in pixels that view areas are clipped to (0 when it can't be read).

internal fun getScreenWidth(): Int = ScreenUtils().getScreenWidth()

internal fun getScreenHeight(): Int = ScreenUtils().getScreenHeight()

package com.dalveren.android.foody.kit.ui

import android.os.Build

/**
 * Whether the ROM holds apps back from starting screens while in the background (MIUI's
 * "start in background" permission, app-op 10021).
 */
object CacheCleaner {
    @JvmStatic
    val isForceBgMode: Boolean
        get() = "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
}

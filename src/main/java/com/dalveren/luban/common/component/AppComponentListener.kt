/*
 * Component callbacks where only onTrimMemory must be implemented; configuration and low-memory
 * callbacks default to no-ops.
 */
package com.dalveren.luban.common.component

import android.content.ComponentCallbacks2
import android.content.res.Configuration

interface AppComponentListener : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int)
}

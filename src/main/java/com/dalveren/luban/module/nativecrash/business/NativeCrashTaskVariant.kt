/*
 * Picks variant 2 or 1 once, when the object first initializes.
 */
package com.dalveren.luban.module.nativecrash.business

import com.dalveren.luban.toggle.FeatureFlags

object NativeCrashTaskVariant {
    val variant = if (FeatureFlags.isNativeCrashVariant2Enabled()) 2 else 1
}

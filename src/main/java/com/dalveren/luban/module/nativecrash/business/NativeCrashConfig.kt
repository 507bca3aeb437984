/*
 * Holds native crash settings that the module reads. The flag getters re-read FeatureFlags on
 * every access, so a changed flag is seen without a restart.
 */
package com.dalveren.luban.module.nativecrash.business

import com.dalveren.luban.toggle.FeatureFlags

object NativeCrashConfig {
    var featureOneEnabled = true
    var featureTwoEnabled = true
    var featureThreeEnabled = true
    var featureFourEnabled = true
    var featureFiveEnabled = true
    /**
     * Upper bound in milliseconds that reportSync waits for a report job to finish.
     */
    val timeoutMillis = 4000L
    val isCrashReportEnabled: Boolean
        get() = FeatureFlags.isNativeCrashFeatureEnabled()
    val isExtraDataEnabled: Boolean
        get() = FeatureFlags.isNativeCrashFeatureEnabled()
    val isCrashLogEnabled: Boolean
        get() = FeatureFlags.isNativeCrashFeatureEnabled()
    val isConvertEnabled: Boolean
        get() = FeatureFlags.isNativeCrashFeatureEnabled()
    /**
     * Unlike the four getters above, this one reads the separate extra-data flag.
     */
    val isExtraReportingEnabled: Boolean
        get() = FeatureFlags.isNativeCrashExtraDataEnabled()
}

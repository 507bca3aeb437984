/*
 * Holds Java crash settings: a fixed 4000 ms timeout, mutable switches that start as true, and
 * checks that read feature flags instead of those switches.
 */
package com.dalveren.luban.module.javacrash.business

import com.dalveren.luban.toggle.FeatureFlags

object JavaCrashConfig {
    val timeoutMs = 4000L

    var reportEnabled = true
    
    var stackTraceEnabled = true
    
    var uploadEnabled = true

    var memoryInfoEnabled = true

    var oomEnabled = true

    var sendNowEnabled = true

    /**
     * Crash, upload, memory info and OOM checks all read the same flag.
     */
    fun isCrashEnabled() = FeatureFlags.isJavaCrashEnabled()

    fun isUploadEnabled() = FeatureFlags.isJavaCrashEnabled()

    fun isMemoryInfoEnabled() = FeatureFlags.isJavaCrashEnabled()

    fun isOomEnabled() = FeatureFlags.isJavaCrashEnabled()

    fun isFilterEnabled() = FeatureFlags.isJavaCrashFilterEnabled()

    fun isSendNowEnabled() = FeatureFlags.isJavaCrashSendNowEnabled()
}

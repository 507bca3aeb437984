/*
 * Keeps switchable ANR settings and a fixed 4000 ms wait limit, and passes six numbered toggle
 * checks straight through to FeatureFlags.
 */
package com.dalveren.luban.module.anr.business

import com.dalveren.luban.toggle.FeatureFlags

internal object AnrConfig {
    var debugMode = true
    /**
     * AnrModule.reportAnrData uses this as its upper bound, in milliseconds, when waiting for an
     * upload job.
     */
    val timeoutMillis: Long = 4000
    var reportEnabled:Boolean = true
    var extraEnabled:Boolean = true
    var dumpEnabled:Boolean = true

    fun isAnrToggle1(): Boolean = FeatureFlags.isAnrToggle1()

    fun isAnrToggle2(): Boolean = FeatureFlags.isAnrToggle2()

    fun isAnrToggle3(): Boolean = FeatureFlags.isAnrToggle3()

    fun isAnrToggle4(): Boolean = FeatureFlags.isAnrToggle4()

    fun isAnrToggle5(): Boolean = FeatureFlags.isAnrToggle5()

    fun isAnrToggle6(): Boolean = FeatureFlags.isAnrToggle6()
}

/*
 * Carries one LCP event's flags, screenshot string, bundle version and id, all mutable after
 * construction, and draws its extra config from CcmsConfig.lcpMonitor.
 */
package com.dalveren.luban.module.lcp.data

import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import app.lcp.LcpEventBase

data class LcpInfo(
    val eventType: Int = 1020,
) : LcpEventBase() {
    var firstReported = true
    var isLayout = false

    var screenshotImageString: String = ""

    // 当前dre bundle版本
    var dreBundleVersion: String = ""

    var hasReported = false
    var eventId = ""

    override fun getExtraConfig(): BaseExtraConfig? = CcmsConfig.lcpMonitor
}

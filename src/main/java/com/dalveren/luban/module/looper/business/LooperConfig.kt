/*
 * Holds process-wide, mutable looper-monitoring thresholds with built-in defaults. applyConfig
 * replaces them all from a remote LooperMonitor config, and LooperTask.run calls it before
 * monitors start.
 */
package com.dalveren.luban.module.looper.business

import com.dalveren.luban.ccms.CcmsConfig
import java.util.concurrent.TimeUnit

object LooperConfig {
    var queueDelayThreshold: Long = 500
    var expiredThreshold: Long = 500
    var sampleSize: Long = 20
    var idleThreshold: Long = 300
    /**
     * Defaults to 30 seconds, that is 30000 ms.
     */
    var dumpTimeout = TimeUnit.SECONDS.toMillis(30)
    var touchWindowMs = 500L
    var lastExpiredThreshold: Long = 500
    var maxMessageCount = 20 // 最大消息数
    var anrStartThreshold = 4000L
    var anrThreshold = 15000L

    /**
     * Each field takes a config property with a different name, for example idleThreshold from
     * maxMonitorLength. Read the mapping here rather than infer it from the names.
     */
    fun applyConfig(config: CcmsConfig.LooperMonitor) {
        queueDelayThreshold = config.messageIdleInterval
        expiredThreshold = config.messageLagInterval
        sampleSize = config.messageAggregateThreshold
        idleThreshold = config.maxMonitorLength
        dumpTimeout = config.maxMonitorInterval
        touchWindowMs = config.touchEventLagInterval
        lastExpiredThreshold = config.idleHandlerLagInterval
        maxMessageCount = config.maxStackTraceCacheSize
        anrStartThreshold = config.touchEventInterceptMinInterval
        anrThreshold = config.touchEventInterceptMaxInterval
    }
}

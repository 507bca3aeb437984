/*
 * Limits reports to one per interval, using a timestamp stored in MMKV.
 */
package com.dalveren.luban.module.storage.business

import com.dalveren.luban.common.mmkv.MMKVMgr

/**
 * 上报时间间隔控制
 */
internal object SampleTimeGate {
    fun shouldSample(sampleInterval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // A passing check saves the current time, so only the first of two calls within one
        // interval passes; a missing timestamp counts as 0.
        return ((currentTime - (getLastReportTime())) >= sampleInterval)
            .also {
                if (it) {
                    saveReportTime()
                }
            }
    }

    fun saveReportTime() {
        val currentTimeMillis = System.currentTimeMillis()
        MMKVMgr.put("STORAGE_report_time", currentTimeMillis)
    }

    fun getLastReportTime(): Long {
        return MMKVMgr.getLong("STORAGE_report_time") ?: 0
    }
}

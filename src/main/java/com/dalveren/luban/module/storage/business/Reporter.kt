package com.dalveren.luban.module.storage.business

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.storage.data.StorageInfo
import com.dalveren.luban.module.storage.data.StoragePbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter

/**
 * Sends the storage task's records as pb data; the task's toggle decides whether anything is sent.
 */
internal object Reporter {

    private const val TAG = "STORAGE_Reporter"

    @Volatile
    private var enabled: Boolean = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Hands the record to the pb reporter with the config's sample rate; a failure is logged, never
     * thrown to the collecting coroutine.
     */
    fun reportSafely(info: StorageInfo, sampleRate: Int) {
        try {
            PbReporter.report(StoragePbInfo(info), enabled, sampleRate)
        } catch (e: Throwable) {
            LLog.logError(TAG, "report failed: ${e.message}")
        }
    }
}

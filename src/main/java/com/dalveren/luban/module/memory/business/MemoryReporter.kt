/*
 * Forwards a filled MemoryInfo to PbReporter as a MemoryPbInfo, together with the monitor switch
 * and warning level held in the companion object. Records with a zero page base are dropped.
 */
package com.dalveren.luban.module.memory.business

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.memory.data.MemoryInfo
import com.dalveren.luban.module.memory.data.MemoryPbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter

class MemoryReporter() {
    companion object {
        var warningLevel: Int = 0

        var monitorEnabled: Boolean = false

        @JvmStatic
        fun report(cache: MemoryInfo) {
            // A zero base means either no base snapshot was taken or it read zero, so every delta
            // computed from it would be invalid.
            if (cache.pageBaseMemory == 0) {
                // for invalid data
                LLog.logVerbose("MEMORY_Reporter","invalid data, skip")
                return
            }

            PbReporter.report(
                MemoryPbInfo(cache),
                MemoryReporter.monitorEnabled,
                MemoryReporter.warningLevel
            )
        }
    }
}

/*
 * Defers work behind readiness objects. Each method launches a GlobalScope coroutine, calls
 * ensureCoreConfig inside the scope of an ApmReadiness object, and then runs the caller's block.
 */
package com.dalveren.apm.base

import com.dalveren.apm.base.log.ApmLog
import apmconfig.ApmConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import readiness.ApmReadiness

object ApmContext {

    fun ensureConfigReport(block: () -> Unit) {
        GlobalScope.launch {
            // Waits until the config report gate is open before running the block
            ApmReadiness.configReport().run {
                ensureCoreConfig()
                block()
            }
        }
    }

    /**
     * Returns at once, and the block runs later on the coroutine. It runs only when ApmConfig
     * reports taskName as enabled; otherwise only a debug log is written and the block is dropped.
     */
    fun ensureTask(taskName: String, block: () -> Unit) {
        GlobalScope.launch {
            ApmReadiness.task().run {
                ensureCoreConfig()
                if (ApmConfig.isTaskEnabled(taskName)) {
                    block()
                } else {
                    ApmLog.d("ApmContext", "[ensureTask] name:$taskName disable")
                }
            }
        }
    }
}

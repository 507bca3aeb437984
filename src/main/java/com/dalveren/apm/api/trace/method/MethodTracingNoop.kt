/*
 * Implements the method tracing contract with no effect: the setters and the store call do
 * nothing, enabled reports false, and the path and start-time queries return empty and zero
 * values.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class MethodTracingNoop : MethodTracingApi {
    override fun storeCurrentRecords() {
    }

    override fun enabled(): Boolean = false

    override fun setEnabled(enabled: Boolean) {
    }

    override fun setDomainId(domainIds: Array<Int?>) {
    }

    override fun getTraceFilePath(): String = ""

    override fun getTraceStartTime(): Long = 0
}

/*
 * Declares the method tracing service contract: switching tracing on and off, setting domain ids,
 * storing current records, and reporting the trace file path and start time.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearService

@SpearService
interface MethodTracingApi {

    fun storeCurrentRecords()

    fun enabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun setDomainId(domainIds: Array<Int?>)

    fun getTraceFilePath(): String

    fun getTraceStartTime(): Long

}

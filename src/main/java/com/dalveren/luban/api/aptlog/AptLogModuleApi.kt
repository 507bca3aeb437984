/*
 * Declares the log module's operations: report initialisation, tracker reporting per stage,
 * handling a task from a LogTaskSource, uploading files for a LogTask, and fetching tasks from a
 * push map.
 */
package com.dalveren.luban.api.aptlog

import luban.aptlog.LogTaskHandler
import luban.aptlog.LogUploadCallback
import luban.aptlog.LogTask

import java.io.File

interface AptLogModuleApi {

    fun logReportInit()

    fun reportLogTrackerInfoWithTrackType(
            trackType: String,
            stage: String,
            traceId: String,
            stageInfo: String,
            errorInfo: String,
            resultCode: Int
    )

    /**
     * extraMap and pushMap are nullable, so implementations must accept a missing map.
     */
    fun handleLogTask(source: LogTaskSource, sampleRate: Int, extraMap: Map<String, String>?)

    fun uploadLogsWithFilePath(files: List<File>, task: LogTask, callback: LogUploadCallback)

    fun fetchLogTaskWithMap(pushMap: Map<String, String>?, handler: LogTaskHandler)
}

/*
 * Implements AptLogModuleApi with every method empty. Initialisation, fetching, handling,
 * uploading and tracker reports all do nothing.
 */
package luban.aptlog

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.LogTaskSource

import java.io.File

class AptLogModuleImpl: AptLogModuleApi {

    override fun logReportInit() {}

    /**
     * The handler is never invoked.
     */
    override fun fetchLogTaskWithMap(
        pushMap: Map<String, String>?,
        handler: LogTaskHandler
    ) {}

    override fun handleLogTask(
        source: LogTaskSource,
        sampleRate: Int,
        extraMap: Map<String, String>?
    ) {}

    /**
     * No files are read and the callback is never called, so a caller waiting on it gets no
     * result.
     */
    override fun uploadLogsWithFilePath(
        files: List<File>,
        task: LogTask,
        callback: LogUploadCallback
    ) {}

    override fun reportLogTrackerInfoWithTrackType(
        trackType: String,
        stage: String,
        traceId: String,
        stageInfo: String,
        errorInfo: String,
        resultCode: Int
    ) {}
}

/*
 * Builds a lazy log message naming the download task's work-request UUID when enqueueing.
 */
package com.dalveren.android.download.impl

private class EnqueueWorkManagerTaskMessage(private val task: DownloadTask) : Function0<String> {
    override fun invoke(): String {
        return "enqueueWorkManagerTask() >>> UUID:${task.uuid}"
    }
}

/*
 * Builds a lazy log message naming the download task's work-request UUID when cancelling.
 */
package com.dalveren.android.download.impl

private class CancelWorkManagerMessage(private val task: DownloadTask) : Function0<String> {
    override fun invoke(): String {
        return "cancelWorkManager() >>> UUID:${task.uuid}"
    }
}

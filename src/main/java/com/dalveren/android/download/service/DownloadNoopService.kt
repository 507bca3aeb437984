/*
 * Implements the download service contract with bodies that do nothing. build returns a fresh
 * inner task that reports UNKNOWN status and no config, ignores listeners, start and cancel, and
 * returns an already-built result when awaited. init, enqueue, cancel and cancelAll take their
 * arguments and return with no effect, so callers can run the whole call sequence and nothing is
 * downloaded.
 */
package com.dalveren.android.download.service

import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.download.service.data.DownloadStatus
import com.dalveren.android.spear.SpearNoop
import app.download.DownloadListener
import download.DownloadInfo
import download.DownloadResult
import settings.DownloadServiceConfig
import task.DownloadTask

@SpearNoop
internal class DownloadNoopService : IDownloadService {
    override fun build(config: DownloadTaskConfig): DownloadTask {
        // Each call makes a new task, and the config is never read.
        return NoopTask()
    }

    override fun init(config: DownloadServiceConfig) {

    }

    override fun enqueue(
        tasks: Array<out DownloadTask>,
        listener: DownloadListener?
    ) {
    }

    override fun cancel(tasks: Array<out DownloadTask>) {
    }

    override fun cancelAll() {
    }

    inner class NoopTask : DownloadTask {
        override fun getStatus(): DownloadStatus = DownloadStatus.UNKNOWN

        override fun getConfig(): DownloadInfo? = null

        override fun addListener(listener: DownloadListener?) {
        }

        override suspend fun awaitResult(): DownloadResult {
            // Returns at once without suspending, with the task itself and the fixed values -1, an
            // empty string and "0".
            return DownloadResult(this, -1, "", "0")
        }

        override fun cancel() {
        }

        override fun start() {
        }
    }

}

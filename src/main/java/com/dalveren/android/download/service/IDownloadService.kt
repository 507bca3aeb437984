/*
 * Declares the download service operations: turning a task config into a task, setting up with
 * service settings, queueing tasks with an optional listener, and cancelling given tasks or all of
 * them.
 */
package com.dalveren.android.download.service

import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.spear.SpearService
import app.download.DownloadListener
import settings.DownloadServiceConfig
import task.DownloadTask

@SpearService
internal interface IDownloadService {
    fun build(config: DownloadTaskConfig): DownloadTask

    fun init(config: DownloadServiceConfig)

    fun enqueue(
        tasks: Array<out DownloadTask>,
        listener: DownloadListener?
    )

    fun cancel(tasks: Array<out DownloadTask>)

    fun cancelAll()

}

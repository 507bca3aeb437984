/*
 * Runs one download as a WorkManager job: doWork checks the request's tag, decodes the
 * DownloadTaskConfig from the input Data through DataHelper, builds a task with the download
 * service and picks a Result from the task's status. An idle task is handed to the service with
 * the listener below, and the worker returns success at once. The listener later cancels the work
 * request through WorkerBuilder when the download completes or fails. currentTask is shared
 * between handleDownloadTask, which sets it, and onStopped, which cancels it.
 */
package com.dalveren.android.download.impl.wm

import android.content.Context
import android.os.Process
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalveren.android.download.service.IDownloadService
import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.download.service.data.DownloadStatus
import com.dalveren.android.log.impl.LogManager
import app.download.EmptyDownloadListener
import app.spear.SpearServiceLoader
import task.DownloadTask

class DownloadWorker(appContext: Context, workParams: WorkerParameters) : Worker(appContext, workParams) {

    /**
     * Set only after an idle task is enqueued, and stays null for every other status, so
     * cancelCurrentTask then does nothing.
     */
    private var currentTask: DownloadTask? = null

    override fun onStopped() {
        super.onStopped()
        LogManager.warn("DownloadWorker") {
            "onStopped() >>> uuid[" + id + "] process[" + Process.myPid() +
                    "] thread[" + Thread.currentThread().id + "]"
        }
        cancelCurrentTask()
    }

    override fun doWork(): Result {
        // Only requests carrying the "WorkerBuilder.DownloadTag" tag are handled, and any other
        // request fails without reading its input.
        if (tags.isEmpty() || !tags.contains("WorkerBuilder.DownloadTag")) {
            return Result.failure()
        }

        LogManager.warn("DownloadWorker") {
            "doWork() >>> uuid[" + id + "] process[" + Process.myPid() +
                    "] thread[" + Thread.currentThread().id + "]"
        }

        val dataInput = inputData

        val result = processData(dataInput)

        return result
    }

    private fun cancelCurrentTask() {
        currentTask?.cancel()
    }

    private fun processData(data: Data): Result {
        // Data without any key fails at once, before DataHelper is asked to parse it.
        if (data == Data.EMPTY) {
            LogManager.warn("DownloadWorker") { "processData() >>> empty Data" }
            return Result.failure()
        }

        val taskConfig = DataHelper.parseData(data)
        if (taskConfig == null) {
            LogManager.warn("DownloadWorker") { "processData() >>> fail to parse DownloadTaskConfig" }
            return Result.failure()
        }

        return handleDownloadTask(taskConfig)
    }

    private fun handleDownloadTask(taskConfig: DownloadTaskConfig): Result {
        // If no IDownloadService implementation is found through SpearServiceLoader, the work
        // fails rather than retrying.
        val service = SpearServiceLoader.getImpl(IDownloadService::class.java)
        if (service == null) {
            LogManager.info("DownloadWorker") { "handleDownloadTask() >>> fail to connect download service" }
            return Result.failure()
        }

        val task = service.build(taskConfig)

        // The status decides the outcome: COMPLETED or UNKNOWN ends and cancels this request, IDLE
        // starts the download, PENDING or RUNNING asks WorkManager to run the worker again later,
        // and any other status fails.
        return when (val downloadStatus = task.getStatus()) {
            DownloadStatus.COMPLETED, DownloadStatus.UNKNOWN -> {
                LogManager.warn("DownloadWorker") {
                    "handleDownloadTask() >>> status[" + downloadStatus + "] terminate current work request"
                }
                WorkerBuilder.cancelWorkRequest(applicationContext, id)
                Result.success()
            }
            DownloadStatus.IDLE -> {
                LogManager.warn("DownloadWorker") {
                    "handleDownloadTask() >>> status[" + downloadStatus + "] enqueue task " + id
                }
                // The download service runs the task with the listener, so that later completion or
                // error can cancel this work request. The worker itself returns at once.
                service.enqueue(arrayOf(task), downloadListener)
                currentTask = task
                Result.success()
            }
            DownloadStatus.PENDING, DownloadStatus.RUNNING -> {
                LogManager.warn("DownloadWorker") {
                    "handleDownloadTask() >>> status[" + downloadStatus + "] check later"
                }
                // Retry lets WorkManager call doWork again after its backoff with the same input
                // Data, so the task is rebuilt and its status checked afresh.
                Result.retry()
            }
            else -> {
                LogManager.error("DownloadWorker") {
                    "handleDownloadTask() >>> unknown download status[" + downloadStatus + "]"
                }
                Result.failure()
            }
        }
    }

    /**
     * Callbacks arrive from the download service, not from doWork. Completion and most errors
     * cancel this work request by id, while progress is ignored and start and block creation are
     * only logged.
     */
    private val downloadListener = object : EmptyDownloadListener() {
        override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long, speed: String) {}

        override fun onTaskStart(task: DownloadTask) {
            LogManager.debug("DownloadWorker") { "SimpleDownloadListener.taskStart() >>> " + task.describe() }
        }

        override fun onTaskComplete(task: DownloadTask, averageSpeed: String) {
            LogManager.warn("DownloadWorker") {
                "SimpleDownloadListener.taskEnd() >>> result[completed] raverageSpeed[" + averageSpeed + "]"
            }
            WorkerBuilder.cancelWorkRequest(applicationContext, id)
        }

        override fun onTaskError(task: DownloadTask, errCode: Int, errMsg: String, averageSpeed: String) {
            LogManager.warn("DownloadWorker") {
                "SimpleDownloadListener.taskEnd() >>> errCode[" + errCode + "] errMsg[" + errMsg +
                        "] averageSpeed[" + averageSpeed + "]"
            }
            // error code 20001 leaves the work request in place
            if (errCode == 20001) return
            WorkerBuilder.cancelWorkRequest(applicationContext, id)
        }

        override fun onBlocksCreated(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            LogManager.debug("DownloadWorker") {
                "SimpleDownloadListener.infoReady() >>> blockCount[" + blockCount + "] currentOffset[" +
                        currentOffset + "] totalLength[" + totalLength + "] " + task.describe()
            }
        }
    }

    /**
     * Formats the task's config fields one per line for debug logs, and a null task or null config
     * gives the text "null".
     */
    private fun DownloadTask?.describe(): String =
        this?.getConfig()?.let {
            StringBuilder()
                .append("url:").append(it.url).append('\n')
                .append("target:").append(it.file).append('\n')
                .append("block:").append(it.status).append('\n')
                .append("total.length:").append(it.totalBytes).append('\n')
                .append("total.offset:").append(it.downloadedBytes).append('\n')
                .toString()
        } ?: "null"
}

/*
 * Wraps an OkDownload task behind the app's download-task interface and acts as that task's own
 * listener, forwarding library callbacks to an optional DownloadListener. awaitResult suspends a
 * coroutine and enqueues the library task. taskEnd turns the end cause into a result code,
 * verifies the file on completion, and resumes the stored continuation through notifySuccess or
 * notifyError, both of which then drop it. Breakpoint info captured in infoReady is shared with
 * the progress callbacks, which stay silent until it is set. The work-request UUID is cancelled
 * and cleared on success and on every error except a user cancel.
 */
package com.dalveren.android.download.impl

import core.AppContextHolder
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import app.download.DownloadListener
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.ResumeFailedException
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.dalveren.android.base.common.checker.FileChecker
import com.dalveren.android.download.impl.wm.WorkerBuilder
import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.download.service.data.DownloadStatus
import com.dalveren.android.log.impl.LogManager
import download.DownloadInfo
import download.DownloadResult
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.OkDownload
import app.files.canUseFile
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal class DownloadTask(private val config: DownloadTaskConfig) : DownloadListener4WithSpeed(), task.DownloadTask {
    /**
     * Built on first access from the config. This object is attached as listener before the
     * dispatcher is asked for an identical task already known to it; if one exists, that task is
     * used instead, so addListener re-registers this object on whichever task was kept.
     */
    internal val realTask: com.liulishuo.okdownload.DownloadTask by lazy {
        val task = com.liulishuo.okdownload.DownloadTask.Builder(config.url, config.uri)
                .setFilename(config.filename)
                .setConnectionCount(config.connectionCount)
                .setAutoCallbackToUIThread(config.isAutoCallbackToUIThread)
                .setMinIntervalMillisCallbackProcess(config.minIntervalMillisCallbackProcess)
                .setHeaderMapFields(config.headers)
                .setPriority(config.priority)
                .setPassIfAlreadyCompleted(config.isPassIfAlreadyCompleted)
                .setWifiRequired(config.isWifiRequired)

                .build()

        task.replaceListener(this)

        OkDownload.with().downloadDispatcher().findSameTask(task) ?: task
    }

    var listener: DownloadListener? = null

    /**
     * Set by awaitResult and resumed at most once per end callback; both notify methods null it
     * afterwards, so a later taskEnd only reaches the listener.
     */
    private var continuation: Continuation<DownloadResult>? = null

    /**
     * Reset to null in taskStart and filled in infoReady; until then progress, progressBlock and
     * blockEnd forward nothing.
     */
    private var taskInfo: BreakpointInfo? = null

    /**
     * Identifies the work request tied to this download; cleared once that request has been
     * cancelled.
     */
    internal var uuid: UUID? = null

    /**
     * Returns null when the file passes or no verification is configured, otherwise an error
     * message. The checks run in order (usable file, length, MD5) and the first failure is
     * returned, so a file failing both length and MD5 reports only the length mismatch.
     */
    private fun checkFileWhenComplete(task: com.liulishuo.okdownload.DownloadTask): String? {
        if (!config.verifyInfoSet.isValid()) {
            LogManager.warn(TAG) { "checkFileWhenComplete() >>> no need to check" }
            return null
        }

        val file = task.file

        if (file == null || !file.canUseFile() || !file.isFile) {
            return "can't touch download file:$file".also { LogManager.info(TAG) { "checkFileWhenComplete() >>> $it" } }
        }

        if (config.verifyInfoSet.hasFileLength()) {
            if (!FileChecker.isFileValidByLength(file, config.verifyInfoSet.fileLength, config.verifyInfoSet.getSizeUnitType())) {
                return "download file length mismatch. real[${file.length()}] target[${config.verifyInfoSet.fileLength}]".also { LogManager.info(TAG) { "checkFileWhenComplete() >>> $it" } }
            }
        }

        if (config.verifyInfoSet.hasMd5()) {
            // A null MD5 is passed on as an empty string.
            if (!FileChecker.isMd5Match(file, config.verifyInfoSet.md5 ?: "")) {
                return "download file MD5 mismatch. target[${config.verifyInfoSet.md5}]".also { LogManager.info(TAG) { "checkFileWhenComplete() >>> $it" } }
            }
        }

        LogManager.debug(TAG) { "checkFileWhenComplete() >>> check pass:$file" }
        return null


    }

    private fun notifySuccess(averageSpeed: String) {
        // The request is cancelled with the current uuid before clearUuid drops it; reversing the
        // two would pass null.
        WorkerBuilder.cancelWorkRequest(AppContextHolder.getContext(),uuid)
        clearUuid(realTask)
        listener?.onTaskComplete(this, averageSpeed)
        continuation?.resumeWith(Result.success(DownloadResult(this, 0, "download success", averageSpeed)))
        continuation = null
    }

    private fun notifyError(errCode: Int, errMsg: String, averageSpeed: String) {
        // a user cancel leaves the work request in place
        if(errCode!= ERROR_CODE_CANCEL) {
            WorkerBuilder.cancelWorkRequest(AppContextHolder.getContext(),uuid)
            clearUuid(realTask)
        }
        listener?.onTaskError(this, errCode, errMsg, averageSpeed)
        continuation?.resumeWith(Result.success(DownloadResult(this, errCode, errMsg, averageSpeed)))
        continuation = null
    }


    override fun taskStart(task: com.liulishuo.okdownload.DownloadTask) {
        taskInfo = null
        listener?.onTaskStart(this)
    }

    /**
     * The task is enqueued inside the suspend block, so the continuation is stored before any
     * callback can resume it. A second call overwrites the earlier continuation, which is then
     * never resumed.
     */
    override suspend fun awaitResult(): DownloadResult {
        return suspendCoroutine {
            continuation = it
            realTask.enqueue(this)
        }
    }

    override fun fetchStart(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, contentLength: Long) {
        super.fetchStart(task, blockIndex, contentLength)
        listener?.onBlockLengthKnown(this, blockIndex, contentLength)
    }

    override fun infoReady(task: com.liulishuo.okdownload.DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        taskInfo = info
        listener?.onBlocksCreated(this, info.blockCount, info.totalOffset, info.totalLength)
    }

    /**
     * Any library status other than the four listed, such as UNKNOWN, maps to
     * DownloadStatus.UNKNOWN.
     */
    override fun getStatus(): DownloadStatus {
        return when (StatusUtil.getStatus(realTask)) {
            StatusUtil.Status.PENDING -> DownloadStatus.PENDING
            StatusUtil.Status.RUNNING -> DownloadStatus.RUNNING
            StatusUtil.Status.COMPLETED -> DownloadStatus.COMPLETED
            StatusUtil.Status.IDLE -> DownloadStatus.IDLE
            else -> DownloadStatus.UNKNOWN
        }
    }

    /**
     * The total passed to the listener comes from the breakpoint info, not from the speed
     * calculator.
     */
    override fun progress(task: com.liulishuo.okdownload.DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        taskInfo?.run {
            listener?.onProgress(this@DownloadTask, currentOffset, this.totalLength, taskSpeed.speed())
        }
    }

    /**
     * Returns null until the library holds breakpoint info for the task.
     */
    override fun getConfig(): DownloadInfo? =
            realTask.info?.let {
                DownloadInfo().apply {
                    downloadedBytes = it.totalOffset
                    totalBytes = it.totalLength
                    status = it.blockCount
                    url = it.url
                    file = it.file
                }
            }


    override fun blockEnd(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {
        taskInfo?.run {
            listener?.onBlockStart(this@DownloadTask, blockIndex, blockSpeed.averageSpeed())
        }
    }

    override fun progressBlock(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
        taskInfo?.run {
            // The block's full length is read from the cached breakpoint info by index, so the
            // listener gets current and total bytes for that block.
            listener?.onBlockProgress(this@DownloadTask, blockIndex, currentBlockOffset, this.getBlock(blockIndex).contentLength, blockSpeed.speed())
        }
    }

    /**
     * Replaces any earlier listener; passing null silences forwarding but keeps the continuation
     * path.
     */
    override fun addListener(listener: DownloadListener?) {
        this.listener = listener
        realTask.replaceListener(this)
    }

    /**
     * A COMPLETED end still fails if verification returns a message, reported as
     * ERROR_CODE_VERIFY_FILE. Other causes map to codes; for example a ServerCanceledException
     * with response code 416 yields 10000 + 416 = 10416.
     */
    override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        if (cause == EndCause.COMPLETED) {
            checkFileWhenComplete(task)?.let {
                notifyError(ERROR_CODE_VERIFY_FILE, it, taskSpeed.averageSpeed())
                return
            }
            notifySuccess(taskSpeed.averageSpeed())
            return
        }
        // Falls back to an empty message when no exception is given; a cancel replaces it with a
        // fixed text.
        var errorMessage = realCause?.message ?: ""
        val errorCode = when (cause) {
            EndCause.ERROR -> {
                when (realCause) {
                    is ServerCanceledException -> ERROR_CODE_RESPONSE_CANCEL_OFFSET + realCause.responseCode
                    is ResumeFailedException -> ERROR_CODE_RESUME_FAILED
                    else -> ERROR_CODE_DEFAULT
                }
            }
            EndCause.CANCELED -> {
                errorMessage = "canceled by user"
                ERROR_CODE_CANCEL
            }
            EndCause.PRE_ALLOCATE_FAILED -> ERROR_CODE_PRE_ALLOCATE_FAILED
            EndCause.FILE_BUSY -> ERROR_CODE_FILE_BUSY
            EndCause.SAME_TASK_BUSY -> ERROR_CODE_TASK_BUSY
            else -> ERROR_CODE_DEFAULT
        }
        notifyError(errorCode, errorMessage, taskSpeed.averageSpeed())
    }

    private fun clearUuid(task: com.liulishuo.okdownload.DownloadTask)
    {
        uuid = null
    }


    /**
     * The library then ends the task as CANCELED, so taskEnd reports ERROR_CODE_CANCEL and the
     * uuid is kept.
     */
    override fun cancel() {
        realTask.cancel()
    }

    override fun connectEnd(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
        listener?.onBlockResponse(this@DownloadTask, blockIndex, responseCode)
    }

    override fun connectStart(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
        listener?.onBlockComplete(this, blockIndex)
    }

    /**
     * Only discards the saved breakpoint record for this task's id; the download itself is started
     * by awaitResult.
     */
    override fun start()
    {
        OkDownload.with().breakpointStore().remove(realTask.id)
    }

    companion object {
        private const val TAG = "DownloadTask"

        /**
         * Library end causes map to the fixed codes 20000–20006, while server cancellations use
         * the 10000 offset plus the HTTP code.
         */
        private const val ERROR_CODE_DEFAULT = 20000
        private const val ERROR_CODE_CANCEL = 20001
        private const val ERROR_CODE_RESUME_FAILED = 20002
        private const val ERROR_CODE_PRE_ALLOCATE_FAILED = 20003
        private const val ERROR_CODE_FILE_BUSY = 20004
        private const val ERROR_CODE_TASK_BUSY = 20005
        private const val ERROR_CODE_VERIFY_FILE = 20006

        // server response codes are reported shifted by this offset
        private const val ERROR_CODE_RESPONSE_CANCEL_OFFSET = 10000
    }
}

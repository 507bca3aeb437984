/*
 * Process-wide singleton that checks an upload request, copies the source file to a cache file
 * named by its MD5, and starts an UploadJob, reusing an equal job that is already running. init
 * must run first to store the config and context. upload checks, in order, initialization, path,
 * server address and hash, and reports the first failure to the observer. uploadJobs is shared
 * state guarded by this object's monitor: upload is synchronized, and each job's completion
 * observer deletes the temp copy and then removes the job under the same lock.
 */
package com.dalveren.android.upload.impl

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.dalveren.android.base.common.checker.FileChecker
import com.dalveren.android.base.common.deleteFile
import com.dalveren.android.base.common.safelyCopyTo
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.logi
import com.dalveren.android.log.impl.logw
import com.dalveren.gfs.uploader.GFSHttpUploader
import java.io.File
import scheduler.UploadScheduler
import app.upload3.UploadConfig
import app.upload3.UploadObserver
import app.upload3.UploadProgressListener
import app.upload3.UploadResult

@SuppressLint("StaticFieldLeak")
object UploadManager {
    private var initialized = false

    /**
     * Returns the object itself, so callers can use either form.
     */
    val instance: UploadManager get() = this

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, and
     * UploadPathManager reads it to find the cache directory.
     */
    lateinit var mContext: Context

    private val uploadJobs: MutableList<UploadJob> = mutableListOf()

    /**
     * Holds a default-built config until init replaces it; only this object can reassign it.
     */
    var config: UploadConfig = UploadConfig.UploadConfigBuilder().build()
        private set

    val scheduler by lazy { UploadScheduler(config.maxConnection) }

    /**
     * Is null when the config has no usable bucket name or no progress listener.
     */
    val httpUploader: GFSHttpUploader? by lazy {
        val bucketName = config.bucketName
        val progressListener = config.listener
        if (bucketName.isNullOrBlank() || progressListener == null) {
            null
        } else {
            GFSHttpUploader(progressListener, bucketName, 0, config.timeout)
        }
    }

    fun init(config: UploadConfig, context: Context) {
        this.config = config
        // Keeps the application context, so the singleton never holds the caller's own context.
        mContext = context.applicationContext
        initialized = true
    }

    /**
     * The whole method runs under the manager lock, including hashing and copying, so concurrent
     * calls run one at a time and see a consistent job list.
     */
    @Synchronized
    fun upload(
        path: String,
        resultCallback: UploadObserver,
        progressCallback: UploadProgressListener?,
    ) {
        logw("upload.UploadManager") { "[upload] begin $path" }
        // 如果是file类型的uri，则取出其文件路径
        val parsedUri = Uri.parse(path)
        val uploadPath =
            if (parsedUri.isFileUri()) {
                parsedUri.path.orEmpty()
            } else {
                path
            }

        // The path is resolved before this check so that even this failure result carries it.
        if (!initialized) {
            logi("upload.UploadManager") { "[upload] please init before uploading." }
            resultCallback.onResult(UploadResult(10000, uploadPath))
            return
        }

        if (uploadPath.isBlank()) {
            logi("upload.UploadManager") { "[upload] failed because file path is blank." }
            resultCallback.onResult(UploadResult(10001, uploadPath))
            return
        }

        // A null address becomes the text "null", which has no port and fails below; "host:8080"
        // gives host "host" and port 8080, and anything after a second colon is ignored.
        val address = "${config.serverAddress}".split(":")
        val hostname = address.getOrNull(0)
        val port = address.getOrNull(1)?.toIntOrNull()

        if (hostname.isNullOrBlank() || port == null) {
            logi("upload.UploadManager") {
                "[upload] failed because server address is null. host = $hostname, port = $port"
            }
            resultCallback.onResult(UploadResult(10002, uploadPath))
            return
        }

        // 创建uploadJob
        val fileMd5 = FileChecker.calculateMd5(File(uploadPath), FileChecker.IOType.RAF)
        // The hash serves as the job id and names the cache file, so the same content from two
        // paths maps to one temp file.
        if (fileMd5.isNullOrBlank()) {
            logi("upload.UploadManager") { "[upload] failed because generate file id failed." }
            resultCallback.onResult(UploadResult(10003, uploadPath))
            return
        }
        val tmpFilePath = UploadPathManager.getCacheFile(fileMd5).absolutePath

        val userId = config.userInfoProvider?.getUserId().orEmpty()

        val newJob =
            UploadJob(hostname, port, fileMd5, uploadPath, tmpFilePath, userId)

        // When an equal job already exists, this new job is dropped and the callbacks are attached
        // to the existing one instead.
        newJob.addCallback(resultCallback)
        newJob.addProgressListener(progressCallback)

        // 查看是否有相同的上传任务
        val uploadJob = uploadJobs.find { it == newJob }

        if (uploadJob == null) {
            logw("upload.UploadManager") { "[upload][id=$fileMd5] start, path=$uploadPath, tmpFilePath=$tmpFilePath" }

            // 不是重复任务，直接上传
            // 首先，复制文件
            if (!File(uploadPath).safelyCopyTo(File(tmpFilePath), true)) {
                // The job is not yet in the list here, so no cleanup observer is needed.
                logi("upload.UploadManager") { "[upload][id=$fileMd5] failed because copy file failed." }
                resultCallback.onResult(UploadResult(10004, uploadPath))
                return
            }

            // Deletes the temp copy and drops the job, so a later request for the same content
            // starts a new job.
            newJob.addCallback(object : UploadObserver {
                // This annotation locks the observer object, which is why the list removal takes
                // the manager lock explicitly.
                @Synchronized
                override fun onResult(result: UploadResult) {
                    logw("upload.UploadManager") {
                        "[upload][id=${result.fileMD5}] finish. path = ${result.path}, url = ${result.url}, code = ${result.code}"
                    }
                    // 删除缓存
                    File(newJob.tmpFilePath).deleteFile()
                    synchronized(this@UploadManager) { uploadJobs.remove(newJob) }
                }
            })

            // The job is added to the list before startUpload runs; the removal observer also
            // locks on the manager object, so the list is only changed under that lock.
            uploadJobs.add(newJob)
            newJob.startUpload()

        } else {
            // 重复上传，就直接将引用和监听器添加到uploadJob上保持唯一性
            uploadJob.addCallback(resultCallback)
            uploadJob.addProgressListener(progressCallback)
            logw("upload.UploadManager") { "[upload][id=$fileMd5] same upload job. just add callback to it" }
        }
    }

    /**
     * Only the "file" scheme matches; other URIs, such as content URIs, are passed on as the raw
     * string.
     */
    fun Uri.isFileUri() = this.scheme == ContentResolver.SCHEME_FILE
}

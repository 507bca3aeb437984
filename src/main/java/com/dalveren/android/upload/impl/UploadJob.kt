/*
 * Uploads one file over TCP or HTTP and passes the outcome to registered observers and progress
 * listeners. startUpload picks the transport from the upload strategy in UploadManager's config.
 * The TCP path hands the job itself to the scheduler, which then calls the onProgress, onFinish
 * and onError overrides; the HTTP path runs the uploader in a coroutine on the main dispatcher.
 * After a first failure, the retrying flag lets the job switch once to the other transport when
 * the strategy allows it, and the failed attempt is announced through onLastResult. Any later
 * failure goes to onResult.
 */
package com.dalveren.android.upload.impl

import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.upload.service.UploadStrategy
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.gfs.uploader.UploadInfo
import com.dalveren.gfs.uploader.error.GFSUploadException
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tcpuploader.PageInfoProvider
import app.progress.ProgressListener
import app.upload3.UploadObserver
import app.upload3.UploadProgressListener
import app.upload3.UploadResult

/**
 * tmpFilePath is the file that is actually sent; originFilePath only travels back inside results.
 */
internal class UploadJob(
        private val host: String,
        private val port: Int,
        private val fileMD5: String,
        private val originFilePath: String,
        val tmpFilePath: String,
        private val token: String
) : PageInfoProvider {
    companion object {
        private const val TAG = "upload.UploadJob"
    }

    /**
     * Set when the job falls back to the other transport. Both error paths check it, so a job
     * switches transport at most once.
     */
    private var retrying = false
    /**
     * Copy-on-write sets let callbacks be added while results are being sent without a
     * concurrent-modification error, and adding the same observer twice has no effect.
     */
    private val callbacks = CopyOnWriteArraySet<UploadObserver>()
    private val progressListeners = CopyOnWriteArraySet<UploadProgressListener>()

    /**
     * Uses the same three fields as equals, so jobs for the same file MD5 to the same host and
     * port collide in hash sets, whatever their paths or token.
     */
    override fun hashCode(): Int {
        return (host.hashCode() * 31 + port) * 31 + fileMD5.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is UploadJob) {
            return host == other.host && port == other.port && fileMD5 == other.fileMD5
        }
        return false
    }

    fun startUpload() {
        // The two TCP-first strategies always start with TCP. Any other strategy prefers HTTP and
        // uses TCP only when no HTTP uploader is configured.
        when (UploadManager.instance.config.uploadStrategy) {
            UploadStrategy.TCP_THEN_HTTP_RETRY,
            UploadStrategy.TCP_ONLY -> uploadByTcp()

            else -> {
                val httpUploader = isHttpUploaderAvailable()
                if (httpUploader) {
                    uploadByHttp()
                } else {
                    uploadByTcp()
                }
            }
        }
    }

    fun addCallback(cb: UploadObserver) {
        callbacks.add(cb)
    }

    /**
     * A null listener is ignored.
     */
    fun addProgressListener(cb: UploadProgressListener?) {
        if (cb != null) {
            progressListeners.add(cb)
        }
    }

    /**
     * Only a true from the config's cancel check blocks retry; a missing check or a false
     * result allows it.
     */
    private fun isRetryAllowed() = UploadManager.instance.config.cancelCheck?.invoke() != true

    private fun isHttpUploaderAvailable() = (UploadManager.instance.httpUploader != null)

    override fun onError(ret: Int) {
        val networkEnable = isRetryAllowed()
        // TCP 错误码统一加上 20000 的偏移
        val errCode = ret + 20000
        val errResult = UploadResult(errCode, originFilePath, networkEnable = networkEnable)

        // Falls back to HTTP only if an HTTP uploader exists, retry is not cancelled, no fallback
        // has happened yet and the strategy is TCP_THEN_HTTP_RETRY. Observers first get
        // onLastResult for the TCP failure and later the HTTP outcome.
        if ((isHttpUploaderAvailable()
                        && networkEnable
                        && !retrying
                        && UploadManager.instance.config.uploadStrategy == UploadStrategy.TCP_THEN_HTTP_RETRY)) {
            LogManager.info(TAG) { "[tcp][id=$fileMD5] onError >>> $errCode, prepare retry" }
            retrying = true
            callbacks.forEach { it.onLastResult(errResult) }
            uploadByHttp()
        } else {
            LogManager.info(TAG) { "[tcp][id=$fileMD5] onError >>> $errCode" }
            callbacks.forEach {
                it.onResult(errResult)
            }
        }
    }

    override fun onFinish() {
        LogManager.warn(TAG) { "[tcp][id=$fileMD5] onFinish" }
        // Code 0 marks success. The TCP path builds the URL from the file MD5, while the HTTP path
        // builds it from the returned file name.
        val result = UploadResult(0, originFilePath, fileMD5, UploadPathManager.instance.buildFilePath(fileMD5))
        callbacks.forEach {
            it.onResult(result)
        }
    }

    /**
     * Passes the scheduler's values to every listener unchanged, total first.
     */
    override fun onProgress(total: Int, progress: Int) {
        progressListeners.forEach {
            it.onProgress(total, progress)
        }
    }

    /**
     * Only logs; it releases nothing and clears no listeners.
     */
    fun onDestroy() {
        LogManager.info(TAG) { "onDestroy" }
    }

    private fun uploadByTcp() {
        LogManager.warn(TAG) { "[tcp][id=$fileMD5] onStart host=$host, port=$port, tmpFilePath=$tmpFilePath" }

        // Passing this job lets the scheduler's progress, finish and error calls reach the
        // overrides above, keyed by "host:port" and the file MD5.
        UploadManager.instance.scheduler.submit(
                "$host:$port", fileMD5, tmpFilePath,
                token, 4096, this)

    }

    private fun uploadByHttp() {
        val uploadManager = UploadManager.instance
        val server = uploadManager.config.serverAddress
        // Without an HTTP uploader, this returns without notifying any observer.
        val uploader = uploadManager.httpUploader ?: return

        LogManager.warn(TAG) { "[http][id=$fileMD5] onStart server=$server, tmpFilePath=$tmpFilePath" }

        // Results and errors from this path are delivered to observers from a coroutine on the
        // main dispatcher.
        GlobalScope.launch(AppDispatchers.main()) {
            try {
                val fileName = uploader.upload(UploadInfo(
                        file = File(tmpFilePath),
                        fileMD5 = fileMD5,
                        progressListener = object : ProgressListener {
                            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                                progressListeners.forEach {
                                    // Converts the byte counts to Int and swaps their order to
                                    // match onProgress(total, progress).
                                    it.onProgress(contentLength.toInt(), bytesWritten.toInt())
                                }
                            }
                        }
                )).fileName!!
                LogManager.warn(TAG) { "[http][id=$fileMD5] onFinish, name=$fileName" }
                val result = UploadResult(
                        code = 0,
                        path = originFilePath,
                        fileMD5 = fileMD5,
                        url = UploadPathManager.instance.buildFilePath(fileName),
                        fileName = fileName
                )
                callbacks.forEach { cb -> cb.onResult(result) }
            } catch (e: GFSUploadException) {
                val networkEnable = isRetryAllowed()
                // The error result carries the exception in its error field instead of an explicit
                // code.
                val errResult = UploadResult(path = originFilePath, fileMD5 = fileMD5, networkEnable = networkEnable)
                errResult.error = e

                // Mirrors the TCP fallback: HTTP failures switch to TCP only under
                // HTTP_THEN_TCP_RETRY, when retry is not cancelled and no fallback has happened
                // yet.
                if ((!retrying
                                && networkEnable
                                && UploadManager.instance.config.uploadStrategy == UploadStrategy.HTTP_THEN_TCP_RETRY)) {
                    LogManager.info(TAG) { "[http][id=$fileMD5] onError >>> ${e.code}, prepare retry" }
                    retrying = true
                    callbacks.forEach { it.onLastResult(errResult) }
                    uploadByTcp()
                } else {
                    LogManager.info(TAG) { "[http][id=$fileMD5] onError >>> ${e.code}" }
                    callbacks.forEach {
                        it.onResult(errResult)
                    }
                }
            }
        }
    }
}

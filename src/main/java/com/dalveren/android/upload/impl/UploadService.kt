/*
 * Implements IUploadService by forwarding every call to UploadManager. The suspending form wraps
 * the observer callback in a coroutine that resumes with the result. The UploadCallbacks form
 * passes one object as both the result observer and the progress listener.
 */
package com.dalveren.android.upload.impl

import android.content.Context
import com.dalveren.android.spear.SpearImpl
import com.dalveren.android.upload.service.IUploadService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.upload3.UploadCallbacks
import app.upload3.UploadConfig
import app.upload3.UploadObserver
import app.upload3.UploadProgressListener
import app.upload3.UploadResult

@SpearImpl
class UploadService : IUploadService {

    /**
     * Suspends until onResult is called; validation failures call it right away, so the coroutine
     * resumes without any upload.
     */
    override suspend fun upload(path: String): UploadResult = suspendCoroutine { continuation ->
        upload(path, object : UploadObserver {
            override fun onResult(result: UploadResult) {
                continuation.resume(result)
            }
        })
    }

    override fun upload(
        path: String,
        callback: UploadCallbacks,
    ) {
        upload(path, callback, callback)
    }

    override fun upload(
        path: String,
        resultCallback: UploadObserver,
        progressCallback: UploadProgressListener?,
    ) {
        UploadManager.upload(path, resultCallback, progressCallback)
    }

    override fun init(config: UploadConfig, context: Context) {
        UploadManager.init(config, context)
    }
}

package com.dalveren.android.upload.service

import android.content.Context
import app.upload3.UploadCallbacks
import app.upload3.UploadConfig
import app.upload3.UploadObserver
import app.upload3.UploadProgressListener
import app.upload3.UploadResult
import com.dalveren.android.spear.SpearService

@SpearService
interface IUploadService {
    fun init(uploadConfig: UploadConfig, context: Context)

    //suspending upload method, returns the result when done
    suspend fun upload(path: String): UploadResult

    //upload method for non-block thread, use uploadCallbacks
    fun upload(path: String, callback: UploadCallbacks)

    /**
     * Callback overload; progressCallback defaults to null when only the final result is wanted.
     */
    fun upload(
        path: String,
        resultCallback: UploadObserver,
        progressCallback: UploadProgressListener? = null
    )

}

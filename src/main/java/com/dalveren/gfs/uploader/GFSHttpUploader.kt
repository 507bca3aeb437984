/*
 * Uploads a file in two steps: first an obtain-file request asks whether the server already has it
 * and returns a request ID, then a chunked upload sends the file under that ID. The Retrofit
 * client is created on first use from the base URL. All failures leave upload as
 * GFSUploadException: its own errors pass through unchanged, and any other error is wrapped as
 * code 1000.
 */
package com.dalveren.gfs.uploader

import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.gfs.uploader.data.BaseUploadResponse
import com.dalveren.gfs.uploader.data.GfsUploadService
import com.dalveren.gfs.uploader.data.ObtainFileRequest
import com.dalveren.gfs.uploader.data.UploadChunkRequest
import com.dalveren.gfs.uploader.error.GFSUploadException
import app.logging2.DomainServiceFactory
import retrofit2.Retrofit
import java.io.File

/**
 *该 uploader 用户可要传递 [retrofitProvider] 和不同 buzz 服务的接口域名 [uploadBaseUrl]，
 * 底层使用统一的 [GfsUploadService], 接口返回统一的 [BaseUploadResponse]
 */
class GFSHttpUploader(
    private val retrofitProvider: DomainServiceFactory,
    private val uploadBaseUrl: String,
    private val maxFileSize: Long  = 2*1024*1024,//大小默认2mb（2*1024*1024字节）
    private val uploadWriteTimeoutMs: Int = 30000,
) {

    /**
     * A blank URL fails with 1001 before the provider is called; a null client from the provider
     * fails with 1002.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy {
        if (uploadBaseUrl.isBlank()) {
            throw GFSUploadException(1001, "empty base url")
        }
        retrofitProvider.createService(uploadBaseUrl)
            ?: throw GFSUploadException(1002, "empty retrofit client")
    }
    private val retrofit: Retrofit by retrofitLazy

    /**
     * 文件上传方法，这里是实际上传逻辑，上传失败会抛出 [GFSUploadException]
     */
    fun upload(info: UploadInfo): BaseUploadResponse {
        // Declared outside the try so that the generic catch can attach the ID when the failure
        // happens after the obtain step.
        var fileId: String? = null
        return try {
            val requestService = retrofit.create(GfsUploadService::class.java)
            // Runs before any request; with the default of 2*1024*1024 = 2,097,152 bytes, a file
            // of exactly that size passes and one byte more fails with 1009.
            checkFileSize(info.file)
            // 1. obtain file
            val res = ObtainFileRequest().executeObtainFile(requestService, info)
            // The server already has the file, so the obtain response is returned and no chunks
            // are sent.
            if (res.fileExist == true) {
                LogManager.logw("GFSUploader") {
                    "[upload] ${info.file.name} already exists."
                }
                return res
            }
            // 2. upload chunk if not exist
            fileId = res.requestID
            if (fileId.isNullOrBlank()) {
                throw GFSUploadException(
                    1005,
                    "obtain file response return empty id",
                    info.file
                )
            }
            UploadChunkRequest(uploadWriteTimeoutMs).uploadFile(
                requestService = requestService,
                file = info.file,
                requestID = fileId,
                progressListener = info.progressListener
            )
        } catch (e: GFSUploadException) {
            // Rethrown as is so its specific code is not replaced by 1000.
            throw e
        } catch (e: Throwable) {
            throw GFSUploadException(
                1000,
                "other exception",
                requestID = fileId,
                cause = e
            )
        }
    }

    private fun checkFileSize(file: File) {
        if (file.length() > maxFileSize) {
            throw GFSUploadException(
                1009,
                "upload file too large",
                file
            )
        }
    }
}

/*
 * Wraps the callback-based Uploader.upload in a suspend function that returns a Result holding the
 * image ID. Each callback resumes the suspended coroutine once and records the outcome twice: as a
 * Boussole event and as a BUYER_UPLOAD_FILE tracking entry, with "0" for success and "1" for
 * failure. Two exception types keep server failures, which carry a return code, apart from
 * successes that come back without an image ID.
 */
package foody.vn.deliverynow.mms

import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import upload.core.Uploader
import image.upload.ImagePublishResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

object MMSUploader {

    private const val TAG = "MMSUploader"

    /**
     * Holds the publishCode from onFailed, so callers can log the server's return code.
     */
    class MMSUploadServerException(val retCode: Int) : Exception()
    class UnknownMMSUploadException : Exception()

    /**
     * This is an extension on Uploader, so callers bring it into scope with with(MMSUploader). It
     * uploads one path wrapped in an array and reports progress to progressListener as a
     * percentage.
     */
    suspend fun Uploader.suspendUpload(
        bizId: Int,
        path: String,
        progressListener: ((Int) -> Unit)? = null
    ): Result<String> = suspendCoroutine { coroutineScope ->
        LogManager.debug(TAG) {
            "suspendUpload() >>> bizID: $bizId, path: $path"
        }

        upload(bizId, arrayOf(path), null, object : Uploader.UploadCallback {
            override fun onFailed(publishCode: Int) {
                super.onFailed(publishCode)
                LogManager.info(TAG) {
                    "suspendUpload() >>> upload failed. file: $path, retCode: $publishCode"
                }
                Boussole.error(getFailedCode(bizId), publishCode.toString())
                BizNameExt.track(BizName.BUYER_UPLOAD_FILE, "1",bizId.toString())
                coroutineScope.resume(Result.failure(MMSUploadServerException(publishCode)))
            }

            override fun onSuccess(imagePublishResult: ImagePublishResult?) {
                // Only the first result model's imageId is used; a null result or an empty list
                // counts as failure.
                val imageId = imagePublishResult?.resultModels?.firstOrNull()?.imageId

                if(null != imageId) {
                    // The coroutine resumes first; the logging and reporting below still run
                    // inside this callback afterwards.
                    coroutineScope.resume(Result.success(imageId))

                    LogManager.debug(TAG) {
                        "suspendUpload() >>> upload success. file: $path, imageID: $imageId"
                    }
                    Boussole.error(getSuccessCode(bizId))
                    BizNameExt.track(BizName.BUYER_UPLOAD_FILE, "0",bizId.toString())
                } else {
                    LogManager.info(TAG) {
                        "suspendUpload() >>> upload failed. file: $path, image id is null"
                    }
                    Boussole.error(getFailedCode(bizId), "empty_image_id")
                    BizNameExt.track(BizName.BUYER_UPLOAD_FILE, "1", bizId.toString())
                    coroutineScope.resume(Result.failure(UnknownMMSUploadException()))
                }
            }

            override fun onBatchProgress(
                maxNum: Int,
                currentNum: Int,
                uploadBytes: Long,
                totalBytes: Long
            ) {
                // The bytes are multiplied by 100 before dividing so integer division does not
                // round to 0, e.g. 512 of 2048 bytes gives 51200/2048 = 25; the min caps the value
                // at 100.
                progressListener?.invoke(min((uploadBytes * 100 / totalBytes).toInt(), 100))
            }

        })

    }

    /**
     * Maps a bizId to the Boussole failure code; both branches currently return
     * MMS_CHAT_UPLOAD_FAILED.
     */
    fun getFailedCode(bizId: Int): Int {
        return when(bizId){
            4510 -> {
                BoussoleCode.MMS_CHAT_UPLOAD_FAILED.value
            }
            else -> {
                BoussoleCode.MMS_CHAT_UPLOAD_FAILED.value
            }
        }

    }

    /**
     * Maps a bizId to the Boussole success code; both branches currently return
     * MMS_CHAT_UPLOAD_SUCCESS.
     */
    fun getSuccessCode(bizId: Int): Int {
        return when(bizId){
            4510 -> {
                BoussoleCode.MMS_CHAT_UPLOAD_SUCCESS.value
            }
            else -> {
                BoussoleCode.MMS_CHAT_UPLOAD_SUCCESS.value
            }
        }
    }
}

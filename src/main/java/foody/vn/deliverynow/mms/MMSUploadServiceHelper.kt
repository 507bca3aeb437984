/*
 * Gives MMS image services one entry point: it resolves an MMS image ID to a URL and uploads a
 * local file to get back an image ID. Being a Kotlin object, its init block runs once, on first
 * access, and sets up the register manager, session tracker, URL library and upload environment in
 * that order, so every call here comes after that setup. Lookups go through BrineRiaScheduler.
 * Uploads build a fresh Uploader and hand it to MMSUploader.suspendUpload, which turns that Result
 * into either an ID or null.
 */
package foody.vn.deliverynow.mms

import mmc.endpoint.SessionTracker
import com.pellavio.core.mms.MMSUrlFetcher
import com.dalveren.android.log.impl.LogManager
import core.AppContextHolder
import foody.vn.deliverynow.MainActivity
import foody.vn.deliverynow.boussole.Boussole
import foody.vn.deliverynow.boussole.BoussoleCode
import app.brineria.BrineRiaUrlLibrary
import app.brineria.BrineRiaScheduler
import java.io.IOException
import upload.core.UploadEnvironment
import upload.core.Uploader

/**
 * Helper class for uploading by mms
 *
 */
internal object MMSUploadServiceHelper: MMSUrlFetcher{
    private const val TAG = "MMSUploadServiceHelper"

    /**
     * In debug builds, touching this object before MainActivity reports creation throws
     * IOException, and the object then fails to initialize.
     */
    init {
        if (AppContextHolder.isDebug && !MainActivity.wasCreatedFlag()) {
            throw IOException("You can't init mms sdk before MainActivity Created")
        }
        LogManager.debug(TAG) { "MMSUploadServiceHelper init start" }

        MmsRegisterManager.init(AppContextHolder.context)
        LogManager.debug(TAG) { "MmsRegisterManager init end" }

        SessionTracker.init(AppContextHolder.context)
        LogManager.debug(TAG) { "MmcEndpointLibrary init end" }

        BrineRiaUrlLibrary.init(AppContextHolder.context)
        LogManager.debug(TAG) { "BrineRiaUrlLibrary init end" }

        UploadEnvironment.initialize(AppContextHolder.context)
        LogManager.debug(TAG) { "MMSUploadLibrary init end, total end" }
    }

    /**
     * 根据mmsID加载image url
     * mmsID: 图片资源ID
     */
    override fun fetchUrl(mmsID: String, bizId:Int, suffix:String?): String{
        val response = BrineRiaScheduler.fetchUrl(mmsID,bizId,suffix,true)
        // Only code 0 counts as success; any other code is reported as MMS_URL_FETCH_FAILED and
        // returns "", so callers must test for an empty string, not null.
        return if (response.code == 0) {
            LogManager.debug(TAG) { "fetchUrl bizId: $bizId image:${this} ${response.url}" }
            response.url
        } else {
            LogManager.info(TAG) { "fetchUrl bizId: $bizId errorCode: ${response.code}" }
            Boussole.errorWithCode(BoussoleCode.MMS_URL_FETCH_FAILED, response.code.toString())
            ""
        }
    }

    /**
     * Returns the uploaded image ID, or null on any failure; the log shows a numeric retCode only
     * for MMSUploadServerException and "null" otherwise.
     */
    suspend fun upload(bizId: Int, path: String): String? {
        val context = createContext(bizId)
        return with(MMSUploader) {
            context.suspendUpload(bizId, path)
        }.getOrElse { t ->
            LogManager.info(TAG) {
                val errCode = if (t is MMSUploader.MMSUploadServerException) {
                    t.retCode.toString()
                } else {
                    "null"
                }
                "upload(${bizId}) >>> upload by mms failed. retCode: $errCode"
            }
            null
        }
    }

    /**
     * Each call builds a new Uploader bound to the app context and bizId, so uploads share no
     * Uploader state.
     */
    fun createContext(bizId: Int) : Uploader {
        return Uploader(AppContextHolder.context, bizId)
    }


    /**
     * Uses the fixed bizId 4510, the same value MMSUploader's code mappers test for.
     */
    suspend fun uploadImage(path: String): String? {
        return upload(4510, path)
    }
}

/*
 * Uploads chat pictures through an IUploadService that SpearServiceLoader finds lazily and the
 * constructor configures, and maps returned image ids to URLs. Each upload turns a result code of
 * 0 into success with its displayName. Any other code, including a missing service, becomes a
 * failure carrying UploadException.
 */
package foody.vn.deliverynow.chat

import android.content.Context
import com.pellavio.login.UserManager
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.upload.service.IUploadService
import com.dalveren.foody.driver.im.business.network.error.UploadException
import app.spear.SpearServiceLoader
import app.upload2.ImageUploader
import app.upload3.UploadConfig
import foody.vn.deliverynow.global.ServerUrls

class ChatImageServiceOld(context: Context) : ImageUploader {

    /**
     * Resolved on first access, which happens during construction through initUploader; if the
     * lookup returns null, every later upload falls through to failure.
     */
    private val uploadServiceLazy = lazy { SpearServiceLoader.getImpl(IUploadService::class.java) }

    init {
        LogManager.warn(LOG_TAG) { "use old channel upload pic" }
        initUploader(context)
    }

    override fun getImageUrl(imageId: String): String {
        // Ids already starting with http are kept as they are; others, such as "a.jpg", become
        // ServerUrls.fileBaseUrl followed by "a.jpg".
        return if (imageId.startsWith("http")) {
            imageId
        } else {
            ServerUrls.fileBaseUrl + imageId
        }
    }

    override suspend fun uploadRawPicture(file: String): Result<String> {
        LogManager.d(LOG_TAG) { "uploadRawPicture() >>> file: $file" }
        val ret = getUploadService()?.upload(file)
        // A null service leaves ret null, so ret?.code is null rather than 0, and a failure is
        // returned.
        return if (ret?.code == 0) {
            Result.success(ret.displayName)
        } else {
            LogManager.i(LOG_TAG) { "uploadChatImage() >>> upload by fileServer failed. retCode: ${ret?.code}" }
            Result.failure(UploadException("Upload failed"))
        }
    }

    override suspend fun uploadThumbnailPicture(
        thumbnailFile: String,
        rawPictureUploadedFileId: String
    ): Result<String> {
        val ret = getUploadService()?.upload(thumbnailFile)
        return if (ret?.code == 0) {
            Result.success(ret.displayName)
        } else {
            Result.failure(UploadException("Upload by fileServer failed, code: ${ret?.code}"))
        }
    }

    fun initUploader(context: Context) {
        //initialize upload file server
        val fileBaseUrl = ServerUrls.fileBaseUrl
        // The provider reads UserManager.shopeeUserId each time it is asked, not once at setup.
        val userInfoProvider = object : UploadConfig.UserInfoProvider {
            override fun getUserId(): String {
                return UserManager.shopeeUserId.toString()
            }
        }
        val config = UploadConfig.UploadConfigBuilder()
            .withServerAddress(ServerUrls.socketAddress)
            .withFileUrlPrefix(fileBaseUrl)
            .withMaxConnection(6)
            .withTempFolder("chat_upload")
            .withUserInfoProvider(userInfoProvider)
            .config
        // With no service available, the built config is discarded and nothing is initialised.
        getUploadService()?.init(config, context)
    }

    fun getUploadService(): IUploadService? {
        return uploadServiceLazy.value
    }

    companion object {
        private const val LOG_TAG = "ChatImageServiceOld"
    }

}

/*
 * Connects chat image handling to the MMS upload helper. uploadFile sends the full image and
 * returns its file id, uploadPicture derives a thumbnail id from that id without uploading
 * anything, and getImageUrl turns an id back into a URL.
 */
package foody.vn.deliverynow.chat

import android.content.Context
import app.upload2.ImageUploader
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.im.business.network.error.UploadException
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.mms.MMSUploadServiceHelper

/**
 * 聊天图片服务类
 * 实现ImageUploader接口，提供图片上传功能
 * 包含图片上传和URL获取功能
 */
class ChatImageService(context: Context) : ImageUploader {

    companion object {
        private const val TAG = "ChatImageService"
        private const val RESIZE_SUFFIX = "@resize_s400"
    }

    /**
     * 获取缩略图文件ID，不实际上传，直接在原始图片文件ID后追加缩放后缀
     *
     * @param thumbnailFile 缩略图文件
     * @param rawPictureUploadedFileId 原始图片上传后的文件ID
     * @return 总是成功，返回带缩放后缀的文件ID
     */
    override suspend fun uploadPicture(thumbnailFile: String, rawPictureUploadedFileId: String): Result<String> {
        LogManager.logD(TAG) { "uploadThumbnailPicture $thumbnailFile $rawPictureUploadedFileId" }
        // Only the id is used, so "abc" becomes "abc@resize_s400"; thumbnailFile is just logged.
        return Result.success("$rawPictureUploadedFileId$RESIZE_SUFFIX")
    }


    /**
     * 获取图片完整URL
     *
     * @param imageId 图片文件ID
     * @return 图片完整URL
     */
    override fun getImageUrl(imageId: String): String {
        LogManager.logD(TAG) { "getFullImageUrl $imageId" }
        // Values that already start with http, including https, are treated as full URLs and
        // returned unchanged.
        if (imageId.startsWith("http")) {
            return imageId
        }
        val url = MMSUploadServiceHelper.fetchUrl(imageId, 4510)
        // An empty string from the helper means no URL was found, so the URL falls back to the
        // file base URL followed by the id, for example the base URL plus "abc".
        return if (url.isEmpty()) ServerUrls.getFileBaseUrl() + imageId else url
    }

    /**
     * 上传原始图片文件
     *
     * @param file 图片文件路径
     * @return 上传结果，成功返回文件ID，失败返回异常
     */
    override suspend fun uploadFile(file: String): Result<String> {
        LogManager.logD(TAG) { "uploadRawPicture file: $file" }
        val uploadResult = MMSUploadServiceHelper.uploadImage(file)
        uploadResult?.let {
            return Result.success(it)
        }
        // A null result from the helper is the only failure signal, and it becomes an
        // UploadException.
        return Result.failure(UploadException("Upload by mms failed"))
    }

}

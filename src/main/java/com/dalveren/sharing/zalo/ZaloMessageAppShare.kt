/*
 * Shares one piece of content to the Zalo app (package com.zing.zalo), picking in priority order
 * an image with the url as its caption, then a url, then plain text, then a downloaded video.
 * Images and videos are first saved to a local file on the IO dispatcher. The file path is then
 * turned into a content Uri through the configured file provider authority before SharingHelper
 * hands it to the app. isValid only checks that some field is set, while doShare decides which
 * field is actually used.
 */
package com.dalveren.sharing.zalo

import android.app.Activity
import android.net.Uri
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class ZaloMessageAppShare(
    private val fileDownloadConfig: FileDownloadConfig,
) : PackageShare<ZaloMessageAppShareData>("com.zing.zalo") {
    override fun getDataClass(): Class<ZaloMessageAppShareData> {
        return ZaloMessageAppShareData::class.java
    }

    override suspend fun doShare(
        activity: Activity,
        data: ZaloMessageAppShareData,
    ): ShareResult {
        // An image counts only if imageUrl or imageBase64 is non-empty. For example, imageUrl ""
        // with imageBase64 null fails this test, so control falls through to the url, text and
        // video checks.
        if (data.image != null && (data.image.imageUrl.orEmpty().isNotEmpty() || data.image.imageBase64.orEmpty().isNotEmpty())) {
            val image = data.image
            val downloadResult = withContext(Dispatchers.IO) {
                // runInterruptible lets coroutine cancellation interrupt the blocking save instead
                // of waiting for it to finish.
                runInterruptible {
                    SharingHelper.saveShareImage(activity, image, fileDownloadConfig)
                }
            }

            return when (downloadResult) {
                is DownloadFileResult.Success -> {
                    var uri = SharingHelper.getFileUri(
                        activity,
                        fileDownloadConfig.fileProviderAuthority,
                        downloadResult.filePath,
                    )
                    // The url, which may be null, is sent along as the image's caption text.
                    shareImage(activity, uri, data.url)
                }
                is DownloadFileResult.Failed -> {
                    ShareResult.unknownError(downloadResult.errorMessage)
                }
            }
        } else if (data.url != null) {
            // Only nullness is checked here, so any non-null url takes priority over text and
            // video.
            return shareText(activity, data.url)
        } else if (data.text != null) {
            return shareText(activity, data.text)
        } else {
            val videoData = data.video
            if (videoData != null) {
                val downloadResult = withContext(Dispatchers.IO) {
                    runInterruptible {
                        SharingHelper.downloadFile(videoData.videoUrl, fileDownloadConfig)
                    }
                }
                return when (downloadResult) {
                    is DownloadFileResult.Success -> {
                        val videoUri = SharingHelper.getFileUri(
                            activity, fileDownloadConfig.fileProviderAuthority, downloadResult.filePath
                        )
                        shareVideo(activity, videoUri)
                    }
                    is DownloadFileResult.Failed -> {
                        ShareResult.unknownError(downloadResult.errorMessage)
                    }
                }
            } else {
                // Reached only when the image is unusable and url, text and video are all null.
                return ShareResult.invalidData("All image (value = ${data.image}), text (value = ${data.text}) and url (value = ${data.url}) and video (value = ${data.video}) are invalid.")
            }
        }
    }

    override fun isValid(data: ZaloMessageAppShareData): Boolean {
        // True when text, either image source or url is non-empty, or when a video object is
        // present at all.
        return data.text.orEmpty().isEmpty().not() || data.image?.imageUrl.orEmpty().isEmpty().not() || data.image?.imageBase64.orEmpty().isEmpty().not() || data.url.orEmpty().isEmpty().not() || data.video != null
    }

    private fun shareText(activity: Activity, text: String): ShareResult {
        return SharingHelper.shareTextToFeed(activity, packageName, text, false)
    }

    private fun shareImage(activity: Activity, imageUri: Uri, text: String?): ShareResult {
        return SharingHelper.shareImageToFeed(activity, packageName, text, imageUri, false)
    }

    private fun shareVideo(activity: Activity, videoUri: Uri): ShareResult {
        return SharingHelper.shareVideoToFeed(activity, packageName, videoUri)
    }
}

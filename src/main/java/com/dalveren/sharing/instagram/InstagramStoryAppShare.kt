/*
 * Shares an image or a video to Instagram's story composer. doShare takes the image when both are
 * set, and saves or downloads the media to a local file off the main thread. It then turns the
 * file path into a content URI through the configured file provider and starts the add-to-story
 * intent, with an optional link. A failed save or download becomes an unknown-error result, and no
 * intent is sent.
 */
package com.dalveren.sharing.instagram

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class InstagramStoryAppShare(private val fileDownloadConfig: FileDownloadConfig)
    : PackageShare<InstagramStoryAppShareData>("com.instagram.android") {

    override fun getDataClass() = InstagramStoryAppShareData::class.java

    /**
     * Either media is enough; doShare still returns invalid data if both are null.
     */
    override fun isValid(data: InstagramStoryAppShareData) = data.image != null || data.video != null

    override suspend fun doShare(activity: Activity, data: InstagramStoryAppShareData): ShareResult {
        val result: DownloadFileResult
        val mimeType: String

        when {
            data.image != null -> {
                result = withContext(Dispatchers.IO) {
                    // runInterruptible lets coroutine cancellation interrupt the blocking save or
                    // download on the IO thread.
                    runInterruptible {
                        SharingHelper.saveShareImage(activity, data.image, fileDownloadConfig)
                    }
                }
                mimeType = "image/*"
            }
            data.video != null -> {
                result = withContext(Dispatchers.IO) {
                    runInterruptible {
                        SharingHelper.downloadFile(data.video.videoUrl, fileDownloadConfig)
                    }
                }
                mimeType = "video/*"
            }
            else ->
                return ShareResult.invalidData("Both image (value = ${data.image}) and video (value = ${data.video}) are invalid.")
        }

        return when (result) {
            is DownloadFileResult.Success -> {
                shareToStory(
                        activity,
                        SharingHelper.getFileUri(activity, fileDownloadConfig.fileProviderAuthority, result.filePath),
                        mimeType,
                        data.linkUrl
                )

                // Success means only that the intent was started, not that a story was posted. If
                // no activity handles the intent, startActivity throws and this line is not
                // reached.
                ShareResult.success()
            }

            is DownloadFileResult.Failed -> ShareResult.unknownError(result.errorMessage)
        }
    }

    private fun shareToStory(activity: Activity, fileUri: Uri, mimeType: String, linkUrl: String?) {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            type = mimeType
            setDataAndType(fileUri, mimeType)
            // Assigning the flags replaces any others; this read grant lets the receiving app open
            // the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            // linkUrl can be null
            putExtra("content_url", linkUrl)
        }

        activity.startActivity(intent)
    }
}

package com.dalveren.sharing.common

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

/**
 * A CommonAppShare represents the sharing procedure on a third party package.
 *
 * This class is used to share data to package. Remote images, videos and files are downloaded first,
 * and then the share intent will be created. Finally, the third party package will be called to share.
 */
public open class CommonAppShare(
    packageName: String,
    private val fileDownloadConfig: FileDownloadConfig
) :
    PackageShare<CommonAppShareData>(packageName) {

    override fun getDataClass(): Class<CommonAppShareData> {
        return CommonAppShareData::class.java
    }

    override fun isValid(data: CommonAppShareData): Boolean {
        // Empty text alone does not count, so data holding only "" is rejected here.
        return !data.text.isNullOrEmpty() || data.image != null || data.video != null || data.file != null
    }

    override suspend fun doShare(activity: Activity, data: CommonAppShareData): ShareResult {
        return shareValidData(activity, data)
    }

    private suspend fun shareValidData(activity: Activity, data: CommonAppShareData): ShareResult {
        // Only one payload is shared, picked by priority: image, then video, then text, then file.
        // Text still rides along as a caption for image and video, but a file with text is never
        // reached because text wins first.
        if (data.image != null) {
            return shareRemoteFile(
                activity,
                { SharingHelper.saveShareImage(activity, data.image, fileDownloadConfig) },
                { fileUri: Uri ->
                    SharingHelper.shareImage(activity, packageName, data.text, fileUri)
                }
            )
        } else if (data.video != null) {
            return shareRemoteFile(
                activity,
                { SharingHelper.downloadFile(data.video.videoUrl, fileDownloadConfig) },
                { fileUri: Uri ->
                    SharingHelper.shareVideo(activity, packageName, data.text, fileUri)
                }
            )
        } else if (!data.text.isNullOrEmpty()) {
            // Reached only for non-empty text, since isDataValid does not count an empty
            // string as content.
            return SharingHelper.shareText(activity, packageName, data.text)
        } else if (data.file != null) {
            return shareRemoteFile(
                activity,
                { SharingHelper.downloadFile(data.file.fileUrl, fileDownloadConfig) },
                { fileUri: Uri ->
                    SharingHelper.shareFile(activity, packageName, fileUri, data.file.mimeType)
                }
            )
        } else {
            return ShareResult.invalidData("All image (value = ${data.image}), video (value = ${data.video}) and text (value = ${data.text}) are file (value = ${data.file}) are invalid.")
        }
    }

    /**
     * Share remote file with third party package.
     *
     * @param context the current Activity
     * @param downloadShareFile method to download the remote file and get the download file path.
     * @param createSharingIntent method to create the sharing intent with input the file uri.
     */
    private suspend fun shareRemoteFile(
        context: Context,
        downloadShareFile: () -> DownloadFileResult,
        createSharingIntent: (Uri) -> ShareResult
    ): ShareResult {
        // The download blocks, so it runs on the IO dispatcher; runInterruptible turns coroutine
        // cancellation into a thread interrupt so an abandoned share can stop a blocking download.
        val downloadResult = withContext(Dispatchers.IO) {
            runInterruptible {
                downloadShareFile.invoke()
            }
        }

        return when (downloadResult) {
            is DownloadFileResult.Success -> {
                // The downloaded path is turned into a content Uri through the configured
                // FileProvider authority, so the target package reads the file by Uri and not by
                // raw path.
                val fileUri: Uri = SharingHelper.getFileUri(
                    context,
                    fileDownloadConfig.fileProviderAuthority,
                    downloadResult.filePath
                )
                createSharingIntent.invoke(fileUri)
            }
            is DownloadFileResult.Failed -> {
                // A failed download becomes a failed result carrying the download's message, not
                // an error, and no intent is created.
                ShareResult.unknownError(downloadResult.errorMessage)
            }
        }
    }
}

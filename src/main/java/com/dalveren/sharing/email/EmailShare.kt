/*
 * Starts an email share. If an image is present, it is first saved on the IO dispatcher through
 * SharingHelper. The saved file's path then becomes a content Uri under the configured file
 * provider authority. That Uri is attached to an ACTION_SEND intent along with the title as
 * subject and the content as body.
 */
package com.dalveren.sharing.email

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.Share
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

/**
 * @param fileDownloadConfig 下载文件的配置
 */
class EmailShare(
    private val fileDownloadConfig: FileDownloadConfig
): Share<EmailShareData>() {

    override fun getDataClass(): Class<EmailShareData> = EmailShareData::class.java

    /**
     * Valid when any one of these is non-empty: title, content, or the image's URL or base64. For
     * example, title "Hi" with no image passes, while all nulls fail.
     */
    override fun isValid(data: EmailShareData): Boolean = !((data.image == null || (data.image.imageUrl.isNullOrEmpty() && data.image.imageBase64.isNullOrEmpty()))
            && data.title.isNullOrEmpty() && data.content.isNullOrEmpty())

    override suspend fun doShare(activity: Activity, data: EmailShareData): ShareResult {
        var imageUri: Uri? = null
        if (data.image != null) {
            when (val result = withContext(Dispatchers.IO) {
                // runInterruptible lets coroutine cancellation interrupt the blocking save.
                runInterruptible { SharingHelper.saveShareImage(activity, data.image, fileDownloadConfig) }
            }) {
                is DownloadFileResult.Success -> {
                    imageUri = SharingHelper.getFileUri(activity, fileDownloadConfig.fileProviderAuthority, result.filePath)
                }
                is DownloadFileResult.Failed -> {
                    // A failed save ends the share before any intent is started.
                    return ShareResult.unknownError(result.errorMessage)
                }
            }
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            // Marks the payload with the email message MIME type.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_SUBJECT, data.title)
            putExtra(Intent.EXTRA_TEXT, data.content)
            // imageUri stays null when no image was given.
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        activity.startActivity(intent)
        return ShareResult.success()
    }
}

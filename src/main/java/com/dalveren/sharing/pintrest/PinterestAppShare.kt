/*
 * Shares optional description text and an image to the Pinterest app through a send intent.
 * isValid needs a non-empty image URL or base64 payload. doShare first saves the image on the IO
 * dispatcher. It then turns the saved file path into a content URI with the configured file
 * provider authority, and finally launches the intent addressed to the app's package.
 */
package com.dalveren.sharing.pintrest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.sharing.FileDownloadConfig
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PinterestAppShare(
    private val fileDownloadConfig: FileDownloadConfig
) : PackageShare<PinterestAppShareData>(packageName = "com.pinterest") {
    override fun getDataClass(): Class<PinterestAppShareData> = PinterestAppShareData::class.java
    /**
     * Passes when either image field is non-empty, so text alone fails, and a null image fails
     * both checks.
     */
    override fun isValid(data: PinterestAppShareData): Boolean = !data.image?.imageUrl.isNullOrEmpty() || !data.image?.imageBase64.isNullOrEmpty()
    override suspend fun doShare(activity: Activity, data: PinterestAppShareData): ShareResult {
        var imageUri: Uri? = null
        if (data.image != null) {
            // runInterruptible lets cancellation interrupt the blocking save, and a failed save
            // returns early without opening the app.
            when (val result = withContext(Dispatchers.IO) { runInterruptible { SharingHelper.saveShareImage(activity, data.image, fileDownloadConfig) } }) {
                is DownloadFileResult.Success -> imageUri = SharingHelper.getFileUri(activity, fileDownloadConfig.fileProviderAuthority, result.filePath)
                is DownloadFileResult.Failed -> return ShareResult.unknownError(result.errorMessage)
            }
        }
        Intent(Intent.ACTION_SEND).apply {
            setPackage(this@PinterestAppShare.packageName)
            putExtra("com.pinterest.EXTRA_DESCRIPTION", data.text)
            // Stays null when data.image is null.
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/*"
        }.also {
            activity.startActivity(it)
        }

        return ShareResult.success()
    }
}

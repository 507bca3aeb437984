/*
 * Shares one image through the Facebook SDK photo dialog. doShare first loads the image as a
 * bitmap off the main thread through SharingHelper, then wraps it in SharePhotoContent and shows
 * ShareDialog when the SDK can show photo content. Download failures and dialog exceptions both
 * become unknownError results with their message.
 */
package com.dalveren.sharing.fb

import android.app.Activity

import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.dalveren.sharing.PackageShare
import com.dalveren.sharing.SharingHelper
import com.dalveren.sharing.model.DownloadBitmapResult
import com.dalveren.sharing.model.ShareResult

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FacebookPhotoShare : PackageShare<FacebookPhotoData>("com.facebook.katana") {

    override fun getDataClass(): Class<FacebookPhotoData> = FacebookPhotoData::class.java

    /**
     * Accepts an image with either a URL or a base64 string; a null image fails both checks
     * because the safe calls yield null.
     */
    override fun isValid(data: FacebookPhotoData): Boolean {
        return data.image?.imageUrl.isNullOrEmpty().not() ||
            data.image?.imageBase64.isNullOrEmpty().not()
    }

    override suspend fun doShare(activity: Activity, data: FacebookPhotoData): ShareResult {
        // runInterruptible on Dispatchers.IO lets cancellation interrupt the blocking download,
        // and a null image becomes Failed("Image is null.") instead of an exception.
        return when (val result = withContext(Dispatchers.IO) {
            runInterruptible { data.image?.let { image -> SharingHelper.downloadBitmap(activity, image) } ?: DownloadBitmapResult.Failed("Image is null.") }
        }) {
            is DownloadBitmapResult.Success -> {
                val bitmap = result.bitmap
                val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                val content = SharePhotoContent
                    .Builder()
                    .addPhoto(photo)
                    .build()

                val shareDialog = ShareDialog(activity)
                // Exceptions thrown by canShow or show are turned into unknownError carrying the
                // exception message.
                try {
                    if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                        shareDialog.show(content)
                        ShareResult.success()
                    } else {
                        ShareResult.shareUnavailable()
                    }
                } catch (e: Exception) {
                    ShareResult.unknownError(e.message)
                }
            }

            is DownloadBitmapResult.Failed -> ShareResult.unknownError(result.errorMessage)
        }
    }
}

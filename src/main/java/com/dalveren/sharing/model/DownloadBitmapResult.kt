/*
 * Represents a bitmap download outcome as a closed set: Success carries the Bitmap and Failed
 * carries an error message.
 */
package com.dalveren.sharing.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
sealed class DownloadBitmapResult
{
    /**
     * 成功下载图片后返回的结果。
     */
    @Keep
    data class Success(val bitmap: Bitmap) : DownloadBitmapResult()


    /**
     * 下载图片失败后返回的结果。
     */
    @Keep
    data class Failed(val errorMessage: String) : DownloadBitmapResult()
}

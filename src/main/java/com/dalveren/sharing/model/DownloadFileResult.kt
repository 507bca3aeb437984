/*
 * Represents a file download outcome as a sealed type: Success holds a file path and Failed holds
 * an error message.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep

@Keep
sealed class DownloadFileResult
{
    /**
     * 成功下载文件后返回的结果。
     */
    @Keep
    data class Success(val filePath: String) : DownloadFileResult()


    /**
     * 下载文件失败后返回的结果。
     */
    @Keep
    data class Failed(val errorMessage: String) : DownloadFileResult()
}

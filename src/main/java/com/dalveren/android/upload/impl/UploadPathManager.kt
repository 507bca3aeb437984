/*
 * Decides where temporary upload copies are stored and how a file id becomes a URL. The cache
 * directory comes from UploadManager's stored context, so UploadManager.init must have run before
 * fileCache is first read.
 */
package com.dalveren.android.upload.impl

import android.content.Context
import com.dalveren.android.foody.kit.common.lazy
import java.io.File

internal object UploadPathManager {
    val instance: UploadPathManager get() = this


    val fileCache: File by lazy {
        UploadManager.mContext.findCacheDir()
    }

    @Suppress("deprecation")
    private fun Context.findCacheDir(): File {
        val cacheDir = try {
            this.externalCacheDir
        } catch (e: Throwable) {
            null
        }
        // Uses the external cache directory, falling back to the internal one when it is null or
        // the lookup throws.
        return cacheDir ?: this.cacheDir
    }

    /**
     * For example, id "abc" gives "<cacheDir>/abc".
     */
    fun getCacheFile(fileId: String) = File(fileCache.absolutePath + File.separator + fileId)

    fun buildFilePath(fileId: String): String {
        val fileUrlPrefix = UploadManager.config.fileUrlPrefix
        // A blank prefix yields an empty string rather than a bare id.
        return if (fileUrlPrefix.isNotBlank()) {
            "$fileUrlPrefix$fileId"
        } else {
            ""
        }
    }

}

/*
 * Creates uniquely named JPEG files in an images folder inside the app cache, and turns them into
 * content URIs through a FileProvider whose authority is the package name plus a suffix.
 */
package com.pellavio.gallery.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageFileHelper {

    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        // externalCacheDir can be null when shared storage is unavailable, so the internal cache
        // is used instead.
        val storageDir = (context.externalCacheDir ?: context.cacheDir)
        val imageStorageDir = File(storageDir, "images").apply {
            if (!exists()) {
                mkdirs()
            }
        }

        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", imageStorageDir)
    }

    fun getImageUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.galleryprovider",
            file)
    }
}

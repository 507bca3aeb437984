/*
 * Checks whether a path or File can be opened for reading through the content resolver, by opening
 * a descriptor on its file Uri and closing it again.
 */
package com.dalveren.android.foody.kit.common

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object FileOpenUtils {
    @JvmStatic
    fun isPathOpenable(context: Context?, filePath: String?): Boolean =
            isFileOpenable(context, toFileOrNull(filePath))

    @JvmStatic
    fun canOpenFile(context: Context, file: File): Boolean {
        return try {
            // A FileNotFoundException gives false, and a null descriptor also gives false.
            context.contentResolver.openAssetFileDescriptor(Uri.fromFile(file), "r")
        } catch (e: FileNotFoundException) {
            return false
        }?.let { fd ->
            try {
                // Close failures are ignored because the open already succeeded, so the answer
                // stays true.
                fd.close()
            } catch (e: IOException) {
            }
            true
        } ?: false
    }

    /**
     * Null, empty or whitespace-only paths give null, so isPathOpenable returns false without
     * touching the resolver.
     */
    @JvmStatic
    fun toFileOrNull(filePath: String?): File? = if (filePath == null || filePath.isBlank()) null else File(filePath)

    @JvmStatic
    fun isFileOpenable(context: Context?, file: File?): Boolean = if (file == null || context == null) {
        false
    } else {
        canOpenFile(context, file)
    }
}

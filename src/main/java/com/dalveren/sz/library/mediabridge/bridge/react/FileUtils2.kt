/*
 * Copies the content behind a URI into a new file under the app's internal files directory, in
 * Pictures/livechat. copyUriToFile asks the content resolver for the MIME type, maps it to an
 * extension, builds a name, has createPictureFile make the directory and file, and then streams
 * the bytes in. Existence checks go through isFileValid, which tries to open the path read-only
 * through the content resolver rather than asking the file system directly. Names join a timestamp
 * with one-second resolution and a process-wide counter, so calls within the same second still get
 * different names.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object FileUtils2 {
    /**
     * Shared by every call to generatePictureName; it starts at 0 and is never reset while the
     * process lives.
     */
    private val pictureIndex = AtomicInteger()

    /**
     * Returns the absolute path of the copy, or null if the file could not be created; any
     * exception along the way is printed and also gives null.
     */
    fun copyUriToFile(context: Context, uri: Uri): String? {
        return try {
            val contentResolver = context.contentResolver
            val mimeType = contentResolver.getType(uri)
            // A null or unknown MIME type gives a null extension, and the name is then built
            // without a suffix.
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            val fileName: String = generatePictureName(fileExtension)

            val tempFile: File = createPictureFile(context, fileName) ?: return null

            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            tempFile.absolutePath
        } catch (e: Exception) {
            // Handle exceptions (IO and others)
            e.printStackTrace()
            null
        }
    }

    /**
     * Needs a non-blank name. Returns null if the base directory is unavailable or cannot be made,
     * and returns the file itself if it can already be opened.
     */
    fun createPictureFile(context: Context, pictureName: String): File? {
        if (pictureName.isEmpty() || pictureName.isBlank()) {
            Log.e("FileUtils", "generatePictureStorageFile() >>> invalid picture name:$pictureName")
            return null
        }
        val pictureDirectory: String? = getPictureDirectory(context)
        if (pictureDirectory == null) {
            return null
        }
        if (!ensureDirectory(context, pictureDirectory)) {
            return null
        }
        val picFilePath = pictureDirectory + File.separator + pictureName
        val file = File(picFilePath)
        try {
            // A file that already opens is reused as it is; only an unopenable path goes to
            // createNewFile.
            if (!isFileValid(context, file)) {
                val result: Boolean = file.createNewFile()
                if (!result) {
                    "generatePictureStorageFile() >>> fail to create picture file:$picFilePath"
                    return null
                }
            }
            Log.d("FileUtils", "generatePictureStorageFile() >>> picture file path:$picFilePath")
        } catch (e: Throwable) {
            return null
        }
        return file
    }

    /**
     * For extension "jpg" and a counter value of 3, the result is "Picture_", the 14-digit
     * timestamp, then "_3.jpg".
     */
    private fun generatePictureName(extension: String?): String {
        val sb = StringBuilder("Picture_")
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val nowDate = sdf.format(Date())
        sb.append(nowDate)
        sb.append("".toString() + "_" + pictureIndex.getAndIncrement())
        if (extension != null) {
            sb.append(".")
            sb.append(extension)
        }
        return sb.toString()
    }

    fun getPictureDirectory(context: Context): String? {
        // Gives null when there is no application context or no files directory; otherwise the
        // result is filesDir/Pictures/livechat.
        val baseDir: String? = context.applicationContext?.filesDir?.path ?: return null
        return baseDir + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "livechat"
    }

    /**
     * Only FileNotFoundException is caught here, so other errors from the resolver reach the
     * caller.
     */
    private fun canOpenFile(context: Context, file: File?): Boolean {
        try {
            val uri: Uri = Uri.fromFile(file)
            val assetFileDesc: AssetFileDescriptor? = context.contentResolver.openAssetFileDescriptor(uri, "r")
            if (assetFileDesc == null) {
                return false
            } else {
                try {
                    assetFileDesc.close()
                } catch (ignore: IOException) {
                }
                return true
            }
        } catch (e: FileNotFoundException) {
            return false
        }
    }

    /**
     * An existing path that opens and is a directory counts as success; in every other case mkdirs
     * decides the result.
     */
    private fun ensureDirectory(context:Context, path: String?): Boolean {
        if (path == null || path.isBlank()) {
            return false
        }
        val folder = File(path)
        if (isFileValid(context, folder)) {
            if (folder.isDirectory) {
                return true
            }
        }
        if (folder.mkdirs()) {
            return true
        }
        Log.e("FileUtils", "mkdirs() >>> fail to mkdirs:$path")
        return false
    }

    /**
     * Returns false for a missing path or one that is neither a file nor a directory; directories
     * are removed with all their contents.
     */
    fun deleteFileOrDirectory(file: File): Boolean = with(file) {
        if (exists()) {
            if (isFile) {
                return delete()
            } else if (isDirectory) {
                return deleteRecursively()
            }
        }
        return false
    }

    fun isFileValid(context: Context, file: File?): Boolean {
        return if (file == null) false else canOpenFile(context, file)
    }
}

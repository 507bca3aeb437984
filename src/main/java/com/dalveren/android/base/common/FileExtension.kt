/*
 * Wraps file copy and delete so that failures come back as false instead of exceptions. Copy
 * failures are logged according to their cause, and delete chooses single or recursive removal by
 * the kind of path.
 */
package com.dalveren.android.base.common

import com.dalveren.android.log.impl.LogManager.lazyInfo
import java.io.File
import java.io.IOException

fun File.safelyCopyTo(target: File,
                      overwrite: Boolean = false,
                      bufferSize: Int = DEFAULT_BUFFER_SIZE): Boolean {
    try {
        copyTo(target, overwrite, bufferSize)
        return true
    } catch (e: NoSuchFileException) {
        lazyInfo("FileExtension") { "copy file failed because file is not exist." }
    } catch (e: FileAlreadyExistsException) {
        lazyInfo("FileExtension") { "copy file failed because target file already exist." }
    } catch (e: IOException) {
        lazyInfo("FileExtension") { "copy file failed. ${e.message}" }
    }
    return false
}

/**
 * extension function of [File.deleteRecursively] and [File.delete].
 */
fun File.deleteFile(): Boolean {
    return if (this.exists()) {
        // A path that exists but is neither a regular file nor a directory is left alone and gives
        // false.
        when {
            this.isFile -> {
                delete()
            }
            this.isDirectory -> {
                deleteRecursively()
            }
            else -> false
        }
    } else {
        false
    }
}

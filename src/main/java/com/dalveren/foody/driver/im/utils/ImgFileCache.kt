/*
 * Writes chat image bytes into an images folder under the app cache and hands back the file paths.
 * saveImage names each file after the MD5 hex of its bytes, so identical content maps to one file.
 * saveThumb writes beside it with a _tn suffix. Both writes go through safelyUse while holding a
 * lock on the object, which turns any I/O failure into a log entry and a null path.
 */
package com.dalveren.foody.driver.im.utils

import android.content.Context
import com.dalveren.android.base.common.Secret
import com.dalveren.android.base.common.deleteFile
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.im.ChatContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object ImgFileCache {
    /**
     * Resolved once on first use and then logged. The external cache is preferred, and the
     * internal cache is the fallback when the external one is null or the call throws.
     */
    val cacheDir: String by lazy {
        (resolveCacheRoot(ChatContext.context).absolutePath + File.separator + "images").also {
            ChatLogger.log("Chat Image cache dir: $it")
        }
    }

    private fun resolveCacheRoot(context: Context): File {
        return runCatching { context.externalCacheDir }.getOrElse { null } ?: context.cacheDir
    }

    /**
     * Opens the file, replacing any existing content, and runs block. Open, write and close failures are logged and
     * never thrown to the caller.
     */
    private fun safelyUse(file: File, block: (BufferedOutputStream) -> Unit) {
        val stream = runCatching {
            BufferedOutputStream(FileOutputStream(file, false))
        }.onFailure {
            ChatLogger.log("safelyCreate faied. error: $it")
        }.getOrNull()

        if (stream != null) {
            runCatching {
                block(stream)
                stream.flush()
            }.onFailure {
                ChatLogger.log("safelyUse failed, error: $it")
            }.also {
                runCatching {
                    stream.close()
                }.onFailure {
                    ChatLogger.log("safelyUse failed, error: $it")
                }
            }
        }
    }

    /**
     * savedPath is set inside the block, so it stays null when the stream could not be opened or
     * the write threw.
     */
    fun saveImage(data: ByteArray): String? {
        val key = Secret.md5InHex(data) ?: return null
        val file = createCacheFile(cacheDir + File.separator + key)
        var savedPath: String? = null
        synchronized(this) {
            safelyUse(file) {
                it.write(data, 0, data.size)
                savedPath = file.path
            }
        }
        return savedPath
    }

    fun saveThumb(originImgPath: String, data: ByteArray): String? {
        // No directory is created here. The thumbnail relies on the image's folder already
        // existing; otherwise opening the file fails, the failure is logged and null is returned.
        val path = "${originImgPath}_tn"
        val file = File(path)
        var savedPath: String? = null
        synchronized(this) {
            ImgFileCache.safelyUse(file) {
                it.write(data, 0, data.size)
                savedPath = path
            }
        }
        return savedPath
    }

    /**
     * An existing path counts only if it is a regular file. Otherwise any missing parent folders
     * are made first, and then the empty file is created.
     */
    private fun ensureFileExist(file: File): Boolean {
        if (file.exists()) {
            return file.isFile
        }
        file.parentFile?.let {
            if (!ensureDirExists(it)) {
                return false
            }
        }
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            ChatLogger.log("ImgFileCache ensureFileExist failed, error: $e")
            false
        }
    }

    fun deleteCachePath(path: String) {
        File(path).deleteFile()
    }

    private fun ensureDirExists(dir: File): Boolean {
        return if (dir.exists()) {
            dir.isDirectory
        } else {
            dir.mkdirs()
        }
    }

    private fun createCacheFile(path: String): File {
        return File(path).apply { ensureFileExist(this) }
    }
}

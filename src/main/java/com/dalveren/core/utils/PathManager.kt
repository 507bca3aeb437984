/*
 * Builds absolute paths under one root folder in internal, app-private or external storage, each
 * split into a shared folder and one named after the config item's id. The internal, private and
 * legacy path methods also create the parent folder of the path they return, and construction
 * drops a .nomedia file into every root folder, swallowing any error.
 */
package com.dalveren.core.utils

import android.content.Context
import android.os.Environment
import app.config2.ConfigItem
import app.instance.InstanceHolder
import com.dalveren.core.filestorage.data.StorageType
import java.io.File

internal class PathManager(
    private val context: Context, private val baseContext: ConfigItem,
    private val storageType: StorageType, private val rootPath: String,
) {
    fun createParentFolder(strFolder: String) {
        // Strips the last segment, so "a/b/c.txt" makes "a/b", and a path ending in a separator
        // makes the folder itself.
        val indexFolder = strFolder.substringBeforeLast(File.separatorChar.toString())
        val folder = File(indexFolder)
        if (!folder.isDirectory || !folder.exists()) {
            // mkdirs creates missing ancestors too; a failure is only logged at debug level.
            if (!folder.mkdirs()) {
                InstanceHolder.create().logDebug(baseContext, "[FileStorage]", "create folder:%s error", strFolder)
            }
        }
    }

    fun resolvePath(shared: Boolean, path: String?): String {
        // External scope follows the storage type fixed at construction; any other type falls back
        // to internal storage.
        return when (storageType) {
            StorageType.EXTERNAL_SCOPED -> getExternalScopedPath(shared, path)
            StorageType.EXTERNAL_LEGACY -> getExternalLegacyPath(shared, path)
            else -> getInternalPath(shared, path)
        }
    }

    fun getInternalPath(shared: Boolean, path: String?): String {
        // The path is appended after the suffix's trailing separator, so unshared "docs/a.txt"
        // gives <filesDir>/<rootPath>/<id>/docs/a.txt.
        val pathByeBaseFolder = context.filesDir.path + File.separator + rootPath + getSharedFolderSuffix(shared)
        val readyPath = joinPath(pathByeBaseFolder, path)
        createParentFolder(readyPath)
        return readyPath
    }

    fun getPrivatePath(shared: Boolean, path: String?): String {
        val pathByeBaseFolder = context.getDir(rootPath, Context.MODE_PRIVATE).path + getSharedFolderSuffix(shared)
        val readyPath = joinPath(pathByeBaseFolder, path)
        createParentFolder(readyPath)
        return readyPath
    }

    fun getExternalLegacyPath(shared: Boolean, path: String?): String {
        val suffix = getSharedFolderSuffix(shared)
        val pathByeBaseFolder =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + rootPath + suffix
        val readyPath = pathByeBaseFolder + (path ?: "")
        createParentFolder(readyPath)
        return readyPath
    }

    fun getExternalScopedPath(shared: Boolean, path: String?): String {
        val suffix = getSharedFolderSuffix(shared)

        // With no "/" both substring calls return the whole path, which the check below detects as
        // a bare file name.
        val index = path?.substringBeforeLast("/")
        val filename = path?.substringAfterLast("/")
        // A path without any "/" is a bare file name placed directly under the root folder.
        if (path != null && (path == filename) && (index == filename)) {
            return context.getExternalFilesDir(rootPath)?.absolutePath + suffix + filename
        } else {
            // For shared "docs/a.txt" this asks getExternalFilesDir for "<rootPath>/shared/docs"
            // and returns that folder plus "/a.txt"; a null path gives the root folder with its
            // trailing separator.
            val ssfolder = "$rootPath$suffix${index ?: ""}"
            val externalPath = context.getExternalFilesDir(ssfolder)?.absolutePath + File.separatorChar
            if (filename != null && filename.isNotEmpty()) {
                createParentFolder(externalPath)
                return externalPath + filename
            }
            // An empty file name, as with a trailing "/", returns the folder path itself.
            return externalPath
        }
    }

    private fun getSharedFolderSuffix(shared: Boolean): String {
        return if (shared) {
            File.separatorChar.toString() + "shared" + File.separator
        } else {
            File.separatorChar.toString() + baseContext.id + File.separator
        }
    }

    /**
     * Because this runs in the constructor, creating a PathManager already writes to storage.
     */
    init {
        createNoMediaFiles()
    }

    fun createNoMediaFiles() {
        try {
            // A null path makes each method return the root folder ending in a separator, creating
            // it on the way for the internal, private and legacy roots.
            val folderA = getInternalPath(false, null)
            val folderB = getInternalPath(true, null)
            val folderC = getPrivatePath(false, null)
            val folderD = getPrivatePath(true, null)
            val folderE = resolvePath(false, null)
            val folderF = resolvePath(true, null)
            arrayListOf(folderA, folderB, folderC, folderD, folderE, folderF).map {
                val dir = File(it)
                val noMediaFile = File(it, ".nomedia")
                if (!noMediaFile.exists()) {
                    // An empty .nomedia file makes Android's media scanner skip the folder; the
                    // catch keeps any failure out of construction.
                    noMediaFile.createNewFile()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun joinPath(basePath: String, path: String?) =
        "$basePath${path ?: ""}"

    companion object
}

/*
 * Works on ANR report folders whose names end in "_M". It can zip a folder of extra files, but
 * only once no .json report is left in it. It can also move a leftover .json file up to the parent
 * folder. After zipping, the source folder is removed: it is renamed with the ".deleted" suffix
 * when AppContextHolder.defaultEnabled is set, and deleted otherwise. AnrModule calls
 * moveUnreportedJson from prepareReport while holding its file lock, and calls convertExtraData
 * from convertHistoricalExtraData.
 */
package com.dalveren.luban.module.anr.business

import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.CacheDirectory
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.file.FileUtils2
import com.dalveren.luban.common.utils.file.ZipUtils
import java.io.File

internal object AnrConverter {
    private const val TAG = "ANR_Converter"
    const val deletedSuffix = ".deleted"

    val anrNativeTemp: CacheDirectory by lazySync {
        val cacheDir = FileCacheService.getCacheDir("anr_native_temp", true, cleanStrategy = CleanStrategies.lastTenStrategy).apply { directory.makeDirsSafely() }
        return@lazySync cacheDir
    }

    private val anrNative: CacheDirectory by lazySync {
        val cacheDir = FileCacheService.getCacheDir("anr_native", true, cleanStrategy = CleanStrategies.last100Strategy).apply { directory.makeDirsSafely() }
        return@lazySync cacheDir
    }

    fun convertExtraData(srcPath: File): File? {
        try {
            // Only an existing directory with the "_M" suffix is handled; any other path falls
            // through to return null.
            if(srcPath.exists() && srcPath.isDirectory && srcPath.name.endsWith("_M")) {
                var hasExtraFiles = false
                val files = srcPath.listFiles()
                files?.forEach {
                    if(it.name.endsWith(".json")) {
                        LLog.logVerbose(TAG, "${it.absolutePath} has not been reported")
                        // Any .json entry means the main report is still pending, so the folder is
                        // left untouched and nothing is zipped.
                        return null
                    }
                    // Set for each non-.json entry before a .json is found. An empty folder, or a
                    // null listing, leaves it false, and the method returns null.
                    hasExtraFiles = true
                }
                if(hasExtraFiles) {
                    LLog.logInfo(TAG, "convert anr extra files in ${srcPath.absolutePath}")
                    // The zip sits next to its source: for example /x/123_M becomes /x/123_M.zip.
                    // A stale zip of that name is deleted first so zipFiles starts fresh.
                    val zipFile = File("${srcPath.absolutePath + ".zip"}")
                    if (zipFile.exists()){
                        zipFile.delete()
                    }
                    if(ZipUtils.zipFiles(srcPath.absolutePath,zipFile.absolutePath)) {
                        // The source is removed only after zipFiles reports success; on failure
                        // the folder stays and null is returned.
                        removeSource(srcPath)
                        return zipFile
                    }
                }
            }
        }catch (t: Throwable) {
            // Any error while listing, zipping or removing is logged and turned into a null
            // result.
            LLog.logWarn(TAG, "convertExtraData error: ${t.message}")
        }
        return null
    }

    /**
     * Deletes the native temp cache directory unless [AppContextHolder.defaultEnabled] is set.
     */
    fun deleteNativeTemp() {
        if (!AppContextHolder.defaultEnabled) {
            try {
                anrNativeTemp?.let {
                    with(it.directory) {
                        this.deleteRecursively()
                    }
                }
            } catch (t: Throwable) {
                LLog.logWarn(TAG, "delete nativeCrashNativeTemp failed.")
            }
        }
    }

    fun removeSource(srcFile:File) {
        if(AppContextHolder.defaultEnabled) {
            // In default-enabled mode the data is kept under its name plus ".deleted" instead of
            // being erased.
            srcFile.renameTo(File(srcFile.path+ deletedSuffix))
        } else {
            srcFile.deleteRecursively()
        }

        if(AppContextHolder.defaultEnabled) {
            LLog.logVerbose(TAG, "delete ${srcFile.absolutePath}")
        }
    }

    /**
     * Returns (true, new file) for the first .json found, and only that one file is moved per
     * call. The file is copied into the parent folder under the same name, replacing any existing
     * file, and then deleted from the source. In every other case it returns (false, srcPath).
     */
    fun moveUnreportedJson(srcPath: File):Pair<Boolean,File> {
        if(srcPath.exists() && srcPath.isDirectory && srcPath.name.endsWith("_M")) {
            val files = srcPath.listFiles()
            files?.forEach {
                if(it.name.endsWith(".json")) {
                    LLog.logVerbose(TAG, "${it.absolutePath} has not been reported, move out")
                    val jsonOutput = File(srcPath.parentFile,it.name)
                    if(jsonOutput.exists()) {
                        jsonOutput.delete()
                    }
                    FileUtils2.copyFile(it, jsonOutput)
                    FileUtils2.deleteFileOrDir(it)
                    return Pair(true, jsonOutput)
                }
            }
        }
        return Pair(false,srcPath)
    }
}

/*
 * Turns crash directories written by native code into JSON report files and cleans up what they
 * leave behind. convertHistoryCrashes scans the native crash directory and parses each
 * subdirectory's JSON into PortalInfo. It passes that to convertCrash, which calls writeCrashJson
 * to write the report into the report directory and then always discards the source directory.
 * zipExtraFiles separately packs a "_M" directory into a zip once no JSON remains in it. Deleting
 * depends on AppContextHolder.isDefaultEnabled. When it is true, files are renamed with the
 * ".deleted" suffix and later skipped by acceptNonDeleted. When it is false, they are removed
 * recursively.
 */
package com.dalveren.luban.module.nativecrash.business

import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.io.File

object NativeCrashConverter {

    private const val TAG = "NATIVE_CRASH_Converter"
    private const val NO_ID = "NoId"

    /**
     * Created on first access under lazySync, and its directory is made at that time; in
     * non-default mode discardCrashFile and clearNativeTempCache wipe this directory.
     */
    internal val nativeCrashNativeTemp by lazySync {
        FileCacheService.getCacheDir(
            "native_crash_native_temp",
            true,
            cleanStrategy = CleanStrategies.lastTenStrategy
        ).apply { directory.makeDirsSafely() }
    }

    internal val DELETED_SUFFIX = ".deleted"

    /**
     * 将 native 的 crash 信息转换为 json 文件，保存到 destDir 下，之后丢弃源目录
     */
    fun convertCrash(validCrashData: PortalInfo?, srcPath: String, destDir: String, noExtFileName: String): File? {
        // The finally block discards srcPath on every path, including null data, a failed write or
        // an exception, so the same crash directory is never converted twice.
        try {
            if (validCrashData != null) {
                return writeCrashJson(validCrashData, srcPath, destDir, noExtFileName)
            }
        } catch (t: Throwable) {
            NonFatalExceptionHandler.report(t)
        } finally {
            discardCrashFile(File(srcPath))
        }
        return null
    }

    /**
     * 压缩剩余的 native crash 目录为 zip，并返回相应文件
     */
    fun zipExtraFiles(srcPath: File): File? {
        try {
            // Works only on existing directories whose name ends in "_M"; anything else returns
            // null.
            if (srcPath.exists() && srcPath.isDirectory && srcPath.name.endsWith("_M")) {
                var canConvert = false
                srcPath.listFiles()?.forEach {
                    if (it.name.endsWith(".json")) {
                        // 目录下仍有尚未上报的 json，暂不压缩
                        LLog.logVerbose(TAG, "${it.absolutePath} has not been reported")
                        return null
                    } else {
                        // Set only when at least one non-JSON file exists, so an empty directory
                        // is not zipped.
                        canConvert = true
                    }
                }
                if (canConvert) {
                    LLog.logInfo(TAG, "convert native crash extra files in ${srcPath.absolutePath}")
                    // The zip is written as a sibling, "<dir>.zip", and any older one there is
                    // replaced first.
                    val pathZip = File("${srcPath.absolutePath}.zip")
                    if (pathZip.exists()) {
                        pathZip.delete()
                    }
                    val zipped = ZipUtils.zipFiles(srcPath.absolutePath, pathZip.absolutePath)
                    if (zipped) {
                        // The directory is removed only after a successful zip, so a failed zip
                        // keeps the files for a later try.
                        deleteCrashDir(srcPath)
                        return pathZip
                    }
                }
            }
        } catch (t: Throwable) {
            LLog.logWarn(TAG, "convertExtraData error: ${t.message}")
        }
        return null
    }

    private fun acceptNonDeleted(file: File, name: String): Boolean {
        if (AppContextHolder.isDefaultEnabled) {
            LLog.logInfo(TAG, "listFiles $name")
        }
        // Hides entries already marked by deleteCrashDir or discardCrashFile, so marked
        // directories are not converted again.
        return !name.endsWith(DELETED_SUFFIX)
    }

    internal fun convertHistoryCrashes(reportDir: String, api: BasePortalModule) {
        val crashDirPath = NativeCrashTask.getNativeCrashDir()
        // Each entry is treated as one crash directory; a plain file returns null from listFiles
        // and is skipped.
        File(crashDirPath).listFiles(::acceptNonDeleted)?.forEach {
            var crashInfo: PortalInfo? = null
            var extraFile: File? = null
            var zipFile: File? = null
            var nativeLog: File? = null
            var jsonFile: File? = null
            it.listFiles()?.forEach { file ->
                when {
                    // If a directory holds several JSON files, the last one listed wins both
                    // crashInfo and jsonFile.
                    file.path.endsWith(".json") -> {
                        val jsonStr = file.readText()
                        // A failed parse leaves crashInfo null, and convertCrash then only
                        // discards the directory.
                        crashInfo = GsonHelper.fromJson(jsonStr, PortalInfo::class.java)
                        jsonFile = file
                    }

                    file.name == PortalExtraInfo.getLogFdMemoryFileName() -> {
                        extraFile = file
                    }

                    file.name.endsWith(NativeCrashTask.getNativeLogSuffix()) -> {
                        nativeLog = file
                    }
                    // 标记预留 zip 文件用来被删除
                    file.path.endsWith(".zip") -> {
                        zipFile = file
                    }
                }
            }
            if (AppContextHolder.isDefaultEnabled) {
                LLog.logVerbose(
                    TAG, "listFiles forEach $jsonFile $extraFile $nativeLog $zipFile"
                )
            }
            // A directory with no JSON is left untouched here; extraFile and nativeLog are only
            // logged.
            if (jsonFile != null) {
                val noExtFileName = jsonFile!!.nameWithoutExtension
                // Deletes a zip left by an earlier run before writeCrashJson creates a new one.
                zipFile?.let { _ ->
                    // 将历史数据可能的 zip 删除
                    zipFile!!.delete()
                }
                LLog.logInfo(TAG, "convert history temp crash $noExtFileName")
                val reportFile = convertCrash(crashInfo, it.path, reportDir, noExtFileName)
                reportFile?.let { file ->
                    if (file.nameWithoutExtension.endsWith("_M")) {
                        // Example: "a_b_u1_M.json" splits into a, b, u1 and "M.json"; that is four
                        // parts, so the second-to-last, "u1", is the event id passed on.
                        val slice = file.name.split("_")
                        if (slice.size > 3) {
                            api.onConvertHistory(
                                file.path,
                                slice[slice.size - 2]
                            )
                        } else {
                            // Names with three or fewer parts, such as "c_u1_M.json", carry no
                            // usable id and report NO_ID.
                            api.onConvertHistory(file.path, NO_ID)
                        }
                    } else {
                        api.onConvertHistory(file.path, NO_ID)
                    }
                }
            }
        }
    }

    fun deleteCrashDir(srcFile: File) {
        if (AppContextHolder.isDefaultEnabled) {
            srcFile.renameTo(File("${srcFile.path}$DELETED_SUFFIX"))
        } else {
            // Non-default mode deletes at once instead of marking with the suffix.
            srcFile.deleteRecursively()
        }
        if (AppContextHolder.isDefaultEnabled) {
            LLog.logVerbose(TAG, "delete ${srcFile.absolutePath}")
        }
    }

    fun clearNativeTempCache() {
        // Only non-default mode clears the temp directory; default mode keeps it.
        if (!AppContextHolder.isDefaultEnabled) {
            try {
                nativeCrashNativeTemp.directory.deleteRecursively()
            } catch (t: Throwable) {
                LLog.logWarn(TAG, "delete nativeCrashNativeTemp failed.")
            }
        }
    }

    fun discardCrashFile(srcFile: File) {
        if (AppContextHolder.isDefaultEnabled) {
            srcFile.renameTo(File("${srcFile.path}$DELETED_SUFFIX"))
        } else {
            srcFile.deleteRecursively()
            nativeCrashNativeTemp.directory.deleteRecursively()
        }
        if (AppContextHolder.isDefaultEnabled) {
            LLog.logVerbose(TAG, "delete ${srcFile.absolutePath}")
        }
    }

    /**
     * 按照 native 子进程 dump 的位置
     * 1. 按采样决定是否将 srcPath 压缩，并以 base64 写入 crash info
     * 2. 将 crash info 写入 destDir 下的 json 文件
     */
    private fun writeCrashJson(nativeCrashInfo: PortalInfo, srcPath: String, destDir: String, noExtFileName: String): File? {
        var fileName = noExtFileName
        if (NativeCrashCommon.isAttributeSampled) {
            // The zip is created inside srcPath itself, so it is discarded together with the
            // source directory after conversion.
            val pathZip = File("$srcPath/$noExtFileName.zip")
            val zipped = ZipUtils.zipFiles(srcPath, pathZip.absolutePath)
            if (LLog.isEnabled()) {
                LLog.logVerbose("NATIVE_CRASH_Task", "zipFiles ${pathZip.absolutePath} success $zipped!")
            }
            // 将压缩包以 base64 的形式 encode
            if (zipped) {
                // 编码成 base64 的 zip 数组
                val base64Str = FileUtils.fileToBase64(pathZip)
                // Only the first event gets the base64 archive; if the zip fails, the field is
                // left as it was.
                nativeCrashInfo.events?.get(0)?.logCatFileInBase64 = base64Str
            }
            if (AppContextHolder.isDefaultEnabled) {
                LLog.logVerbose(TAG, "convert temp crash encode base64 success $zipped")
            }
        }

        val itemId = nativeCrashInfo.events?.get(0)?.eventUuid
        if (itemId != null) {
            // Example: noExtFileName "a_b" with eventUuid "u1" gives "a_b_u1_M", the form
            // convertHistoryCrashes splits to recover "u1".
            fileName += "_$itemId" + "_M"
        }
        // 将 crash info 写入要保存的目录
        val jsonFile = File("$destDir/$fileName.json")
        // When the write fails, the handler logs the error and the method returns null, so callers
        // get no report file.
        if (!jsonFile.appendSafelyWithHandler({ writer ->
                writer.append(GsonHelper.toJson(nativeCrashInfo))
                writer.flush()
            }, {
                LLog.logWarn("NATIVE_CRASH_Task", "write file error. exception: ${it.message}")
            })
    ) return null
        if (AppContextHolder.isDefaultEnabled) {
            LLog.logVerbose(TAG, "write ${jsonFile.absolutePath} success!")
        }
        return jsonFile
    }
}

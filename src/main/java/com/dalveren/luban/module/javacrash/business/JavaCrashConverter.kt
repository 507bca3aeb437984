/*
 * Turns temporary per-crash directories into reportable files. A crash's PortalInfo is written as
 * JSON into a report directory, optionally carrying the zipped crash directory as base64 in its
 * first event, and the source directory is then removed. convertHistory scans the temp cache for
 * leftover crash directories, reads each JSON back into PortalInfo, runs it through
 * convertCrashData and hands the result path and an id from its name to the portal module.
 * convertExtraData separately zips an "_M" directory once no JSON remains in it. With
 * GlobalMonitorConfig.enabled, sources are renamed with ".deleted" instead of deleted, and
 * listings skip those names.
 */
package com.dalveren.luban.module.javacrash.business

import config.GlobalMonitorConfig
import app.lazy.lazySync
import com.dalveren.luban.base.filecache.extension.appendSafelyWithHandler
import com.dalveren.luban.base.filecache.extension.makeDirsSafely
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.CleanStrategies
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.common.utils.file.ZipUtils
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.module.portal.PortalExtraInfo
import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.io.File

object JavaCrashConverter {

  val logTag = "JAVA_CRASH_Converter"
  private const val deletedSuffix = ".deleted"

  /**
   * Created on first access; its directory is made at that point, so callers can list or write
   * into it directly.
   */
  val javaCrashTemp by lazySync {
    FileCacheService.getCacheDir("java_crash_temp", true, cleanStrategy = CleanStrategies.lastTenForDirStrategy).also {
      it.directory.makeDirsSafely()
    }
  }

  /**
   * Filter for convertHistory that skips directories deleteSource renamed in monitor mode, so they
   * are not converted again.
   */
  private fun acceptNonDeleted(dir: File, name: String): Boolean {
    if (GlobalMonitorConfig.enabled) {
      LLog.i(logTag, "listFiles $name")
    }
    return !name.endsWith(deletedSuffix)
  }

  /**
   * The source directory is removed in finally even when data is null or writing throws, so
   * convertHistory meets each crash directory at most once; in those cases the result is null.
   */
  fun convertCrashData(validCrashData: PortalInfo?, srcPath: String, destDir: String, noExtFileName: String): File? {
    var zipFile: File? = null
    try {
      validCrashData?.run {
        zipFile = writeJsonFile(validCrashData, srcPath, destDir, noExtFileName)
      }
    } catch (t: Throwable) {
      NonFatalExceptionHandler.report(t)
    } finally {
      val srcPathFile = File(srcPath)
      deleteSource(srcPathFile)
    }
    return zipFile
  }

  fun convertExtraData(srcPath: File): File? {
    val file = srcPath
    return try {
      // Anything missing, not a directory, or not ending in "_M" gives null.
      if (file.exists() && file.isDirectory && file.name.endsWith("_M")) {
        var zipFile: File? = null
        // 目录中仍有未上报的 json 时不压缩
        var hasExtraFiles = false
        file.listFiles()?.forEach {
          if (it.name.endsWith(".json")) {
            LLog.d(logTag, "${it.absolutePath} has not been reported")
            // Non-local return out of convertExtraData: a pending json leaves the directory
            // untouched and yields null.
            return null
          }
          // Any non-json entry makes the directory worth zipping; an empty directory yields null.
          hasExtraFiles = true
        }
        if (hasExtraFiles) {
          LLog.i(logTag, "convert java crash extra files in ${file.absolutePath}")
          val targetZipFile = File("${file.absolutePath}.zip")
          if (targetZipFile.exists()) {
            targetZipFile.delete()
          }
          // The archive sits beside the directory as "<dir>.zip"; the source is removed only after
          // zipping succeeds, otherwise the directory stays and null is returned.
          if (ZipUtils.zipFiles(file.absolutePath, targetZipFile.absolutePath)) {
            deleteSource(file)
            zipFile = targetZipFile
          }
        }
        zipFile
      } else {
        null
      }
    } catch (t: Throwable) {
      LLog.w(logTag, "convertExtraData error: ${t.message}")
      null
    }
  }

  fun convertHistory(reportDir: String, api: BasePortalModule) {
    val javaCrashDir = javaCrashTemp.directory.path
    val javaCrashDirFile = File(javaCrashDir)
    LLog.i(logTag, "convertHistory $javaCrashDir")
    javaCrashDirFile.listFiles(::acceptNonDeleted)?.forEach { innerDir ->
      // 找出元组
      var data: PortalInfo? = null
      var jsonFile: File? = null
      var extraInfoFile: File? = null
      var zipFile: File? = null
      // With several .json files, the last one listed supplies both data and jsonFile;
      // extraInfoFile is only logged.
      innerDir.listFiles()?.forEach {
        if (it.path.endsWith(".json")) {
          val jsonContent = it.readText()
          if (GlobalMonitorConfig.enabled) {
            LLog.d(logTag, "listFiles forEach json_content $jsonContent")
          }
          data = GsonHelper2.fromJson(jsonContent, PortalInfo::class.java)
          jsonFile = it
        } else if (it.name == PortalExtraInfo.getLogFdMemoryFileName()) {
          extraInfoFile = it
        } else if (it.path.endsWith(".zip")) {
          zipFile = it
        }
      }
      if (GlobalMonitorConfig.enabled) {
        LLog.d(logTag, "listFiles forEach $data $jsonFile $extraInfoFile $zipFile")
      }
      if (jsonFile != null) {
        val crashName = jsonFile!!.nameWithoutExtension
        // Removes a zip left by an earlier writeJsonFile run inside this directory before it is
        // zipped again.
        zipFile?.delete()
        LLog.i(logTag, "convert history temp crash $crashName")
        val info = convertCrashData(data, innerDir.path, reportDir, crashName)
        if (info != null) {
          // Example: "crash_123_abcd_M.json" splits into [crash, 123, abcd, M.json], size 4 > 3,
          // so the id is "abcd".
          if (info.nameWithoutExtension.endsWith("_M")) {
            val sections = info.name.split("_")
            if (sections.size > 3) {
              api.onConvertHistory(info.path, sections[sections.size - 2])
            } else {
              api.onConvertHistory(info.path, "NoId")
            }
          } else {
            api.onConvertHistory(info.path, "NoId")
          }
        }
      }
    }
  }

  /**
   * In monitor mode the source stays on disk as "<path>.deleted"; otherwise it is deleted
   * recursively.
   */
  private fun deleteSource(srcFile: File) {
    if (GlobalMonitorConfig.enabled) {
      srcFile.renameTo(File(srcFile.path + deletedSuffix))
    } else {
      srcFile.deleteRecursively()
    }
    if (GlobalMonitorConfig.enabled) {
      LLog.d(logTag, "delete ${srcFile.absolutePath}")
    }
  }

  private fun writeJsonFile(javaCrashData: PortalInfo, srcPath: String, destDir: String, noExtFileName: String): File? {
    // 将 crash 目录压缩后编码为 base64，写入第一个 page 的 encodedData 字段
    if (JavaCrashTask.isSampleEnabled()) {
      // The zip is created inside srcPath itself; if zipping fails the JSON is still written, just
      // without the base64 field.
      val zipFileBySrcPath = File(srcPath + "/" +  noExtFileName + ".zip")
      val isZipSuccess = ZipUtils.zipFiles(srcPath, zipFileBySrcPath.absolutePath)
      if (isZipSuccess) {
        val encoded = FileUtils.fileToBase64(zipFileBySrcPath)
        javaCrashData.events?.get(0)?.logCatFileInBase64 = encoded
      }
      if (GlobalMonitorConfig.enabled) {
        LLog.d(logTag, "convert temp crash encode base64 success $isZipSuccess")
      }
    }
    // Example: noExtFileName "crash1" with eventUuid "abc" gives "crash1_abc_M.json"; no events or
    // uuid gives "crash1.json". An empty events list throws here, which convertCrashData reports.
    val finalJsonFileName = javaCrashData.events?.get(0)?.eventUuid?.run { "${noExtFileName}_${this}_M" } ?: noExtFileName
    val jsonFile = File("$destDir/$finalJsonFileName.json")
    // Write errors are logged by the handler and make the method return null instead of the file.
    val result = jsonFile.appendSafelyWithHandler({
      it.append(GsonHelper2.toJson(javaCrashData))
      it.flush()
    }, { throwable ->
      LLog.w(logTag, "write file error. exception: ${throwable.message}")
    })
    return if (result) {
      if (GlobalMonitorConfig.enabled) {
        LLog.d(logTag, "write ${jsonFile.absolutePath} success!")
      }
      jsonFile
    } else {
      null
    }
  }
}

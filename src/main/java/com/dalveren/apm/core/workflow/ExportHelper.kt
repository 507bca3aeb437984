/*
 * Builds a zip of today's APM data on an IO coroutine. It gathers entries named with today's date
 * string from the primary cache dir, the secondary cache dir and the network info dir, and adds
 * one FLogger file modified today. The files go into Apm-<today>.zip under the app's external
 * files dir, and a toast then reports the result.
 */
package com.dalveren.apm.core.workflow

import android.widget.Toast
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.filecache.service.extension.resetFile
import com.dalveren.apm.filecache.service.path.PathProviders
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalveren.luban.threads.CoroutineDispatchers
import date.DateFormatter
import apmconfig.ApmConfig
import java.io.File

object ExportHelper {

    fun exportToday() = GlobalScope.launch(CoroutineDispatchers.IO) {
        val today = DateFormatter.getInstance().today()
        val primaryDir = ApmCache.getPrimaryDir()
        val secondDir = ApmCache.getSecondaryDir()
        val netInfoDir = PathProviders.DEFAULT.resolvePath("", true) + "ApmNet/"
        val zipFile = File(ApmConfig.getContext().getExternalFilesDir(null).toString() + "/Apm-" + today + ".zip")
        // The archive path depends only on the date, so every export on the same day targets the
        // same file.
        zipFile.resetFile()

        val fileList = mutableListOf<File>()
        fileList.addAll(zipFile(primaryDir, today))
        fileList.addAll(zipFile(secondDir, today))
        fileList.addAll(zipFile(netInfoDir, today))

        val todayLog = findTodayLog(today)
        if (todayLog != null) fileList.add(todayLog)
        val suc = ZipUtil.zipFileList(fileList, zipFile.absolutePath)
        // The toast must be shown on the main thread, so a separate Main coroutine is launched.
        GlobalScope.launch(CoroutineDispatchers.Main) {
            val msg = if (suc) "export to ${zipFile.absolutePath}" else "zip failed"
            Toast.makeText(ApmConfig.getContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks two levels down. Under each child of path, an entry whose name contains today is taken
     * whole, whether it is a file or a folder. Other folders are searched one level deeper. For
     * example, with today "X", path/a/X1 and path/a/b/X2 are taken, but path/X3 is not. A missing
     * path gives an empty list.
     */
    private fun zipFile(path: String, today: String): MutableList<File> {
        val fileList = ArrayList<File>()
        val dir = File(path)
        if (dir.exists()) {
            val subDirs = dir.listFiles()
            if (!subDirs.isNullOrEmpty()) {
                subDirs.forEach { subDir: File ->
                    subDir.listFiles()?.forEach { dayDirFile: File ->
                        if (dayDirFile.name.contains(today)) {
                            fileList.add(dayDirFile)
                        } else if (dayDirFile.isDirectory) {
                            // find three-level
                            dayDirFile.listFiles()?.forEach { dayFile: File ->
                                if (dayFile.name.contains(today)) {
                                    fileList.add(dayFile)
                                }
                            }
                        }
                    }
                }
            }
        }
        return fileList
    }

    private fun findTodayLog(today: String): File? {
        val flogPath = "${ApmConfig.getContext().getExternalFilesDir(null)}/FLogger/FLogger_main/"
        val flogDir = File(flogPath)
        // walk() searches recursively and returns only the first matching file in walk order, or
        // null if there is none.
        return if (flogDir.exists() && flogDir.isDirectory)
            flogDir.walk().filter { it.isFile }.firstOrNull {
                DateFormatter.getInstance().format(it.lastModified()) == today
            }
        else null
    }
}

/*
 * Dumps open file descriptors, pthread details and memory maps into an "extra" directory under the
 * crash log root, in that order. It runs only for non-ANR crashes while the app is not in the
 * foreground. It returns no report data and has no fileName, so the base class opens no output
 * file for it. The descriptor text goes through EnvBridge.trace with a direct write as fallback,
 * while threads and maps are written through descriptors from EnvBridge.openFile.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import reporting.CrashInfo
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import utils.CollectorUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ExtraFileCollector : BaseReportFieldCollector(ReportField.EXTRA_FILE) {
    override val fileName: String? = null

    /**
     * This descriptor is opened on /dev/null as soon as the collector is constructed.
     */
    private val nullStream = FileOutputStream("/dev/null")

    @Throws(IOException::class)
    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        val extraRoot = File(info.logRoot(), "extra/")
        ensureDirectory(extraRoot)

        // Frees the descriptor held since construction before the dumps below open their files
        nullStream.close()

        dumpFileDescriptors(extraRoot)
        dumpThreads(extraRoot)
        dumpMaps(extraRoot)
        return null
    }

    override fun shouldCollect(
        context: Context,
        config: CoreConfiguration,
        field: ReportField,
        info: CrashInfo
    ): Boolean {
        // All three conditions must hold, so an ANR or a foreground app skips this collector even
        // when EXTRA_FILE is configured.
        return super.shouldCollect(context, config, field, info) && info.crashType() != "ANR" && !info.isAppInForeground
    }

    private fun ensureDirectory(file: File) {
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    private fun storeIfChanged(content: String, file: File) {
        val path = file.absolutePath
        val ret = EnvBridge.trace(path, content)
        // If trace reports false, the text is written directly from Kotlin, wrapped in runSafely.
        if (!ret) {
            CollectorUtils.instance.runSafely {
                file.writeText(content)
            }
        }
    }

    private fun dumpFileDescriptors(extraRoot: File) {
        val fdFile = File(extraRoot.absolutePath, "fd.txt")
        storeIfChanged(CollectorUtils.instance.describeFileDescriptors(), fdFile)
    }

    private fun dumpMaps(extraRoot: File) {
        val mapsFile = File(extraRoot.absolutePath, "maps.txt")
        val savedPath = mapsFile.absolutePath
        val fd = EnvBridge.openFile(savedPath)
        // A negative descriptor means the open failed, and the maps dump is skipped without an
        // error.
        if (fd < 0) {
            return
        }
        EnvBridge.writeMaps(fd)
        EnvBridge.closeFile(fd)
    }

    private fun dumpThreads(extraRoot: File) {
        val threadFile = File(extraRoot.absolutePath, "pthread.txt")
        val savedPath = threadFile.absolutePath
        val fd = EnvBridge.openFile(savedPath)
        // As with maps, a failed open skips the thread dump, and nothing signals it to the caller.
        if (fd < 0) {
            return
        }
        EnvBridge.writePthread(fd)
        EnvBridge.closeFile(fd)
    }
}

/*
 * Captures this process's logcat output as text by running the logcat command, and can save that
 * text into a cache directory. getLogcatFile does its work on a background dispatcher and waits on
 * a channel for the file path. It gets an empty string when log access isn't allowed or anything
 * throws. readLogcat builds the command line for the API level, starts the process and passes its
 * merged output to readStream. It destroys the process afterward. readStream sets up a
 * LogcatStreamReader with an optional line filter and a line cap.
 */
package com.dalveren.apm.base.logcat

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.base.extension.LazyFactory
import logsource.LogcatSource
import cacheapi.ApmFileCache
import cachefile.createCacheFile
import com.dalveren.luban.threads.CoroutineDispatchers
import compat.ApiLevelCheck
import app.device.permission.PermissionChecker
import logreader.LogcatStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.InputStream

class LogcatFromJava : LogcatSource {

    /**
     * Created lazily on first use, and its directory is ensured at that point so later cache files
     * have somewhere to go.
     */
    private val logcatDirCache: ApmFileCache by LazyFactory.create {
        FileCacheService.getOrCreate(
            "LogCat",
            true,
            cleanStrategy = CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 3)
        )
            .also { it.file().ensureDirectory() }
    }

    private val defaultArgs = listOf(
        "-v", "time"
    )

    /**
     * When non-empty this replaces defaultArgs entirely rather than adding to them, so "-v time"
     * is dropped unless included here.
     */
    var extraArgs = listOf<String>()

    override suspend fun getLogcatFile(): String {
        // the work runs on a background dispatcher, the result is handed back through the channel
        val channel = Channel<String>()
        GlobalScope.launch(context = CoroutineDispatchers.background) {
            try {
                // Without READ_LOGS the read only goes ahead when readsOwnLogsOnly is true;
                // otherwise the caller gets an empty string.
                if (!ApiLevelCheck.readsOwnLogsOnly() &&
                    !PermissionChecker.hasPermission("android.permission.READ_LOGS")
                ) {
                    channel.send("")
                } else {
                    val logcatFile = logcatDirCache.createCacheFile("app_log", "log")
                    // Uses the default buffer, level V, 100 lines and useTime false, so no reader
                    // timeout is set.
                    FileUtil.writeToFile(logcatFile.absolutePath, readLogcat(false, null, null, null), false)
                    channel.send(logcatFile.absolutePath)
                }
            } catch (e: Exception) {
                ApmLog.e("LogcatFromJava", e)
                channel.send("")
            }
        }
        // Suspends until the launched block sends either the path or an empty string.
        return channel.receive()
    }

    override fun readLogcat(
        useTime: Boolean,
        buffer: String?,
        level: Char?,
        maxLines: Int?
    ): String {
        // Example with buffer "main", pid 1234 and --pid supported: logcat -b main -t 100 --pid
        // 1234 -v time *:V.
        val arguments = mutableListOf("logcat")
        if (buffer != null) {
            arguments.add("-b")
            arguments.add(buffer)
        }
        // max lines
        val lineCount = maxLines ?: 100
        // -t prints only the last lineCount lines and then exits, so the read ends.
        arguments.add("-t")
        // A null maxLines gives "-t 100", and the same count later caps the reader.
        arguments.add(lineCount.toString())
        // get current pid
        val pid = android.os.Process.myPid()
        var matching: String? = null
        if (ApiLevelCheck.supportsPidOption()) {
            arguments.add("--pid")
            arguments.add(pid.toString())
        } else {
            // Without --pid, output is filtered by substring instead; for pid 1234 only lines
            // containing "1234):" are kept.
            if (!ApiLevelCheck.readsOwnLogsOnly() && pid > 0) {
                matching = "$pid):"
            }
        }
        // give extra args (if not available default args)
        arguments.addAll(
            if (extraArgs.isEmpty()) {
                defaultArgs
            } else {
                extraArgs
            }
        )
        // add level argument
        arguments.add("*:${level ?: 'V'}")
        // create logcat process
        var process: Process? = null
        // Any exception while starting or reading yields an empty string, and finally still
        // destroys the process.
        return try {
            process = ProcessBuilder().command(arguments).redirectErrorStream(true).start()
            ApmLog.d("LogcatFromJava", "Retrieving logcat output (buffer:${buffer ?: "default"})...")
            // A null matching passes a null filter, so every line is accepted up to lineCount.
            readStream(useTime, process.inputStream, matching?.let { tag -> { line: String -> line.contains(tag) } }, lineCount)
        } catch (e: Exception) {
            ""
        } finally {
            process?.destroy()
        }
    }

    private fun readStream(
        isReadFileScene: Boolean,
        inputStream: InputStream,
        characterFilter: ((String) -> Boolean)?,
        maxLines: Int
    ): String {
        val reader = LogcatStreamReader(inputStream)
        reader.setFilter(characterFilter)
        reader.setMaxLines(maxLines)
        if (isReadFileScene){
            // The 3000 ms timeout is set only when useTime is true; otherwise the reader keeps its
            // own default.
            reader.setTimeout(3 * 1000)
        }
        return reader.read()
    }
}

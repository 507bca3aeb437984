/*
 * Reads process and system figures from Linux /proc files and formats environment variables for
 * diagnostics. Each reader streams a file line by line through forEachLineIn. It matches lines by
 * prefix and pulls out the first number with parseGroupValue, so any value not found stays at its
 * default. Reads that fail are printed or logged instead of thrown. The results come back as small
 * value holders (MemInfo, ProcStatus) or as plain Ints.
 */
package com.dalveren.luban.common.utils.system

import android.system.Os
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.common.ProcessInfoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.Writer
import java.nio.charset.Charset

object SystemInfo {
    /**
     * Each pattern is compiled once on first use and must match a whole trimmed line; the Threads
     * line has no kB unit.
     */
    private val PEEK_VSS_REGEX: Regex by lazySync { "VmPeak:\\s*(\\d+)\\s*kB".toRegex() }
    private val VSS_REGEX: Regex by lazySync { "VmSize:\\s*(\\d+)\\s*kB".toRegex() }
    private val RSS_REGEX: Regex by lazySync { "VmRSS:\\s*(\\d+)\\s*kB".toRegex() }
    private val THREADS_REGEX: Regex by lazySync { "Threads:\\s*(\\d+)\\s*".toRegex() }
    private val MEM_TOTAL_REGEX: Regex by lazySync { "MemTotal:\\s*(\\d+)\\s*kB".toRegex() }
    /**
     * Only the first captured group is read, which is the soft limit column of /proc/self/limits.
     */
    private val MAX_FD_REGEX: Regex by lazySync { "Max open files\\s*(\\d+)\\s*(\\d+)\\s*files".toRegex() }

    /**
     * Computed once on first access and cached for the life of the process.
     */
    val is64Bit by lazy {
        ProcessInfoUtils.getIsProcess64Bit()
    }

    /**
     * The reader is closed by forEachLine; any exception, including one thrown by action, is
     * printed and ends the loop early without reaching the caller.
     */
    fun File.forEachLineIn(
        charset: Charset = Charsets.UTF_8,
        action: (String) -> Unit
    ) = runCatching {
        BufferedReader(InputStreamReader(FileInputStream(this), charset)).forEachLine(action)
    }.exceptionOrNull()?.printStackTrace()

    /**
     * Returns -1 if the file can't be read or has no matching line, and 0 if the line is present
     * but doesn't fit the pattern.
     */
    fun getFdCountLimit(): Int {
        var res = -1
        File("/proc/self/limits").forEachLineIn {
            if (it.startsWith("Max open files")) {
                res = parseGroupValue(MAX_FD_REGEX, it)
            }
        }
        return res
    }

    /**
     * Gives 0 when the directory can't be listed.
     */
    fun countOpenFds() = File("/proc/self/fd").listFiles()?.size ?: 0

    /**
     * Total memory from /proc/meminfo (MemTotal, in kB); stays 0 if the line is missing.
     */
    fun getMemInfo(): MemInfo {
        var total = 0L
        File("/proc/meminfo").forEachLineIn { line ->
            if (line.startsWith("MemTotal")) total = parseGroupValue(MEM_TOTAL_REGEX, line).toLong()
        }
        return MemInfo(total)
    }

    class MemInfo(private val totalMemKb: Long) {
        fun getTotalMem(): Long = totalMemKb
    }

    /**
     * Any field whose line is missing or doesn't match stays 0; a number too large for Int throws
     * inside the loop and stops reading the remaining lines.
     */
    fun getProcStatus(): ProcStatus {
        val procStatus = ProcStatus()
        File("/proc/self/status").forEachLineIn { line ->
            when {
                line.startsWith("VmPeak") -> {
                    procStatus.peekVssInKb = parseGroupValue(PEEK_VSS_REGEX, line)
                }

                line.startsWith("VmSize") -> {
                    procStatus.vssInKb = parseGroupValue(VSS_REGEX, line)
                }

                line.startsWith("VmRSS") -> {
                    procStatus.rssInKb = parseGroupValue(RSS_REGEX, line)
                }

                line.startsWith("Threads") -> {
                    procStatus.thread = parseGroupValue(THREADS_REGEX, line)
                }
            }
        }
        return procStatus
    }

    /**
     * Gives -1 for an empty file, and also for an unreadable or non-numeric one, which is logged
     * first.
     */
    fun getThreadsMax(): Int {
        return kotlin.runCatching {
            val txt = File("/proc/sys/kernel/threads-max").readText(Charset.defaultCharset()).trim()
            if (txt.isEmpty()) {
                -1
            } else {
                txt.toInt()
            }
        }.getOrElse {
            LLog.logError("SystemInfo", "err msg: ${it.message}")
            -1
        }
    }

    // First captured group of a whole-line match as an int, or 0 when the line doesn't match
    fun parseGroupValue(regex: Regex, line: String): Int {
        val matchResult = regex.matchEntire(line.trim()) ?: return 0
        return matchResult.groupValues.getOrNull(1)?.toInt() ?: 0
    }

    class ProcStatus(
        var thread: Int = 0,
        var vssInKb: Int = 0,
        var rssInKb: Int = 0,
        var peekVssInKb: Int = 0,
    ) {
        override fun toString(): String {
            return "ProcStatus(thread=$thread, vssInKb=$vssInKb, rssInKb=$rssInKb, peekVssInKb=$peekVssInKb)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProcStatus) return false

            if (thread != other.thread) return false
            if (vssInKb != other.vssInKb) return false
            if (rssInKb != other.rssInKb) return false
            if (peekVssInKb != other.peekVssInKb) return false

            return true
        }

        /**
         * Example: thread=1, vss=2, rss=3, peak=4 gives 1*31+2=33, then 33*31+3=1026, then
         * 1026*31+4=31810.
         */
        override fun hashCode(): Int {
            var result = thread * 31 + vssInKb
            result = result * 31 + rssInKb
            result = result * 31 + peekVssInKb
            return result
        }
    }

    /**
     * Writes a header, one four-space-indented line per environment variable, and then envName
     * looked up through Os.getenv when it isn't null.
     */
    fun writeEnvInfo(writer: Writer, envName: String?) {
        writer.append("\nsystem environment info:\n")
        // Failures while listing are swallowed, so the trailing blank line is still written; the
        // header and footer appends aren't guarded.
        kotlin.runCatching {
            System.getenv().forEach { k, v ->
                writer.append(" ".repeat(4)).append("$k: $v").append("\n")
            }

            envName?.let {
                writer.append(" ".repeat(4)).append("$envName: ${Os.getenv(envName)}").append("\n")
            }
        }
        writer.append("\n")
    }
}

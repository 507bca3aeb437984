/*
 * Samples CPU usage from the Linux proc files and formats it as a text report. Each update reads
 * the system-wide counters in /proc/stat, the load averages in /proc/loadavg, and the stat files
 * of this process and of each of its threads. It turns each cumulative counter into a delta
 * against the previous read. It then shifts the uptime, realtime and wall-clock stamps, so the
 * report covers the interval between the last two updates. start launches CpuUpdateTask on the IO
 * dispatcher and that task calls update; update and dumpState refuse to work before start, and
 * dumpState needs two updates before it reports figures.
 */
package com.dalveren.luban.common.utils.cpu

import android.annotation.SuppressLint
import android.os.Process
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.util.Log
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.runOrRepeat
import java.io.File
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CpuTracker {

    private const val TAG = "CpuTracker"

    /**
     * Created on first access, which is the launch in start.
     */
    private val updateTaskLazy = lazySync { CpuUpdateTask() }

    private var updateJob: Job? = null

    /**
     * Volatile so that the flag set by start is seen by update running on the IO dispatcher and by
     * callers of dumpState on other threads.
     */
    @Volatile
    private var started = false

    /**
     * Uptime in ms of the latest update; it stops counting in deep sleep.
     */
    private var lastUptime: Long = 0

    /**
     * Uptime of the update before the latest; it stays zero until the second update, because the
     * first update copies the initial zero from lastUptime.
     */
    private var prevUptime: Long = 0

    /**
     * Elapsed realtime of the latest and previous updates; unlike uptime it keeps counting during
     * sleep, which dumpState uses for the awake percentage.
     */
    private var lastElapsedRealtime: Long = 0

    private var prevElapsedRealtime: Long = 0

    /**
     * Wall-clock times of the latest and previous updates, printed as the report's date range.
     */
    private var lastWallTime: Long = 0

    private var prevWallTime: Long = 0

    /**
     * Cumulative /proc/stat counters from the previous read, scaled by clockTicksPerSecond;
     * lastUserTime includes nice time, and all of them are zero before the first read.
     */
    private var lastUserTime: Long = 0

    private var lastSystemTime: Long = 0

    private var lastIowaitTime: Long = 0

    private var lastIrqTime: Long = 0

    private var lastSoftIrqTime: Long = 0

    private var lastIdleTime: Long = 0

    /**
     * Differences of those counters between the last two reads, in the same scaled units; all six
     * are zeroed when any counter went backwards.
     */
    private var userUsage: Int = 0

    private var systemUsage: Int = 0

    private var iowaitUsage: Int = 0

    private var irqUsage: Int = 0

    private var softIrqUsage: Int = 0

    private var idleUsage: Int = 0

    /**
     * One, five and fifteen minute load averages from /proc/loadavg.
     */
    private var loadAvg1: Float = 0f

    private var loadAvg5: Float = 0f

    private var loadAvg15: Float = 0f

    /**
     * Stats of the whole process, read from /proc/<pid>/stat; its tid stays -1.
     */
    private val selfStats = Stats(pid = Process.myPid())

    /**
     * One entry per live thread of this process, kept across updates so deltas can be computed; it
     * is changed in readProcessStats and sorted in dumpState, and both synchronize on this object.
     */
    private val taskStats: MutableList<Stats> = mutableListOf()

    /**
     * Cleared once /proc/stat is found unreadable; after that update stops reading it and
     * dumpState omits the SYSTEM line.
     */
    private var cpuStatsAvailable = true

    /**
     * Cleared once /proc/loadavg is found unreadable; after that update stops reading it and
     * dumpState omits the load line.
     */
    private var loadAvgAvailable = true

    /**
     * Delay that CpuUpdateTask reports between runs; nothing in this object changes it.
     */
    private var updateIntervalMs: Long = 30000

    /**
     * Kernel clock ticks per second, the unit of the times in the proc stat files.
     */
    private val clockTicksPerSecond: Long = Os.sysconf(OsConstants._SC_CLK_TCK)

    private fun loadAvgString() = "Load: $loadAvg1 / $loadAvg5 / $loadAvg15"

    /**
     * Builds the report for the interval between the last two updates. now must be an uptimeMillis
     * value, because it is compared with the stored uptimes. Returns a short status string before
     * start or before the second update, and an empty string if anything throws.
     */
    @SuppressLint("SimpleDateFormat")
    @Synchronized
    fun dumpState(now: Long): String {
        return try {
            if (!started) {
                Log.e(TAG, "CpuTracker has not been started! please call start() first")
                return "CpuTracker not start"
            }
            if (prevUptime <= 0) {
                Log.w(TAG, "CpuTracker miss first record")
                return "Wait for first record"
            }
            val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            val sw = StringWriter()
            val pw = PrintWriter(sw, false)
            if (loadAvgAvailable) {
                pw.println(loadAvgString())
            }
            pw.print("CPU usage from ")
            // Example: prevUptime 1000, lastUptime 31000 and now 40000 print "39000ms to 9000ms
            // ago"; a now at or before prevUptime takes the "later" branch.
            if (now > prevUptime) {
                pw.print(now - prevUptime)
                pw.print("ms to ")
                pw.print(now - lastUptime)
                pw.print("ms ago")
            } else {
                pw.print(prevUptime - now)
                pw.print("ms to ")
                pw.print(lastUptime - now)
                pw.print("ms later")
            }
            pw.print(" (")
            pw.print(dataFormat.format(Date(prevWallTime)))
            pw.print(" to ")
            pw.print(dataFormat.format(Date(lastWallTime)))
            pw.print(")")
            // Uptime pauses in deep sleep while realtime does not, so their ratio is the share of
            // the interval the device was awake; 27000 ms of uptime over 30000 ms of realtime
            // gives 90.
            val sampledTime = lastUptime - prevUptime
            val sampledRealtime = lastElapsedRealtime - prevElapsedRealtime
            var percAwake = 0L
            if (sampledRealtime > 0) {
                percAwake = sampledTime * 100 / sampledRealtime
            }
            // A fully awake interval prints no awake note.
            if (percAwake != 100L) {
                pw.print(" with ")
                pw.print(percAwake)
                pw.print("% awake")
            }
            pw.println(":")
            // The SYSTEM base leaves out idle, irq and softirq, while its leading total adds irq
            // and softirq, so that total reads 100 or more whenever the base is non-zero.
            val totalTime = userUsage + systemUsage + iowaitUsage
            // The process line divides its CPU time in ms by the uptime in ms between its own last
            // two reads.
            printProcessLine(
                pw, "", selfStats.pid, "Process", selfStats.relUptime.toInt(),
                selfStats.relUtime.toInt(), selfStats.relStime.toInt(), 0, 0, 0,
                selfStats.relMinFaults.toInt(), selfStats.relMajFaults.toInt()
            )
            // Sorts in place by descending user plus kernel time, so the busiest threads print
            // first and the list keeps that order into later updates.
            if (taskStats.size > 1) {
                taskStats.sortWith(CpuTimeComparator())
            }
            taskStats.forEach {
                // Threads first seen in the latest update get a " +" prefix; negative deltas,
                // including the -1 of a thread read only once, are clamped to 0.
                printProcessLine(
                    pw, if (it.add) " +" else "  ", it.tid, it.name,
                    it.relUptime.coerceAtLeast(0).toInt(), it.relUtime.coerceAtLeast(0).toInt(),
                    it.relStime.coerceAtLeast(0).toInt(), 0, 0, 0,
                    it.relMinFaults.toInt(), it.relMajFaults.toInt()
                )
            }
            if (cpuStatsAvailable) {
                printProcessLine(
                    pw, "", -1, "SYSTEM", totalTime, userUsage, systemUsage, iowaitUsage,
                    irqUsage, softIrqUsage, 0, 0
                )
            }
            pw.flush()
            sw.toString()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Writes one report line: the combined share, then "pid/" when pid is not negative (the SYSTEM
     * line passes -1), then the label. After that come the user and kernel shares, any non-zero
     * iowait, irq and softirq shares, and the non-zero fault counts. Every share uses outTotalTime
     * as the denominator.
     */
    private fun printProcessLine(
        pw: PrintWriter,
        prefix: String,
        pid: Int,
        label: String,
        outTotalTime: Int,
        user: Int,
        system: Int,
        iowait: Int,
        irq: Int,
        softIrq: Int,
        minFaults: Int,
        majFaults: Int
    ) {
        var totalTime = outTotalTime
        pw.print(prefix)
        // A zero base becomes 1 so the division cannot fail; the shares then come out as the raw
        // values times 100.
        if (totalTime == 0) {
            totalTime = 1
        }
        printPercent(pw, (user + system + iowait + irq + softIrq).toLong(), totalTime.toLong())
        pw.print("% ")
        if (pid >= 0) {
            pw.print(pid)
            pw.print("/")
        }
        pw.print(label)
        pw.print(": ")
        printPercent(pw, user.toLong(), totalTime.toLong())
        pw.print("% user + ")
        printPercent(pw, system.toLong(), totalTime.toLong())
        pw.print("% kernel")
        if (iowait > 0) {
            pw.print(" + ")
            printPercent(pw, iowait.toLong(), totalTime.toLong())
            pw.print("% iowait")
        }
        if (irq > 0) {
            pw.print(" + ")
            printPercent(pw, irq.toLong(), totalTime.toLong())
            pw.print("% irq")
        }
        if (softIrq > 0) {
            pw.print(" + ")
            printPercent(pw, softIrq.toLong(), totalTime.toLong())
            pw.print("% softirq")
        }
        if (minFaults > 0 || majFaults > 0) {
            pw.print(" / faults:")
            if (minFaults > 0) {
                pw.print(" ")
                pw.print(minFaults)
                pw.print(" minor")
            }
            if (majFaults > 0) {
                pw.print(" ")
                pw.print(majFaults)
                pw.print(" major")
            }
        }
        pw.println()
    }

    /**
     * Computes tenths of a percent and shows the tenth only below 10 percent: 7 of 200 gives 35
     * and prints 3.5, while 37 of 200 gives 185 and prints 18. A zero tenth is not printed, and
     * the caller must pass a non-zero denominator.
     */
    private fun printPercent(pw: PrintWriter, numerator: Long, denominator: Long) {
        val percent = numerator * 1000 / denominator
        val whole = percent / 10
        pw.print(whole)
        if (whole < 10) {
            val frac = percent - whole * 10
            if (frac != 0L) {
                pw.print('.')
                pw.print(frac)
            }
        }
    }

    /**
     * Parses the first three space-separated fields of /proc/loadavg. An unreadable file disables
     * later reads, and any other failure is ignored, which keeps the previous values.
     */
    private fun readLoadAvg() {
        try {
            val statFile = File("/proc/loadavg")
            if (!statFile.canRead()) {
                loadAvgAvailable = false
                return
            }
            FileInputStream(statFile).use {
                val value = it.bufferedReader().readLine()
                val loadavgFields = value.split(" ".toRegex())
                val loadAvg1 = loadavgFields[0].toFloat()
                val loadAvg5 = loadavgFields[1].toFloat()
                val loadAvg15 = loadavgFields[2].toFloat()
                if (loadAvg1 != this.loadAvg1 || loadAvg5 != this.loadAvg5 || loadAvg15 != this.loadAvg15) {
                    this.loadAvg1 = loadAvg1
                    this.loadAvg5 = loadAvg5
                    this.loadAvg15 = loadAvg15
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * For each thread id listed under /proc/self/task, reuses its entry or adds a new one marked
     * add, then reads that thread's stat file. Afterwards it drops the entries whose thread is no
     * longer listed. Any exception silently ends the pass.
     */
    @Synchronized
    private fun readProcessStats() {
        try {
            val pid = Process.myPid()
            readStatFile("/proc/$pid/stat", selfStats)
            val selfTaskFiles = File("/proc/self/task").listFiles()
            val selfTaskIds =
                selfTaskFiles?.map { it.name.toInt() } ?: emptyList()
            selfTaskIds.forEach {
                var taskStatCache =
                    taskStats.firstOrNull { stats -> stats.pid == pid && stats.tid == it }
                if (null == taskStatCache) {
                    val stats = Stats(pid = pid, tid = it, add = true)
                    taskStats.add(stats)
                    taskStatCache = stats
                } else {
                    // An entry found again loses its add mark, so add flags only threads that are
                    // new since the previous update.
                    taskStatCache.add = false
                }
                // A new entry's first read only stores its baseline; its deltas appear from the
                // next update.
                readStatFile("/proc/${taskStatCache.pid}/task/${taskStatCache.tid}/stat", taskStatCache)
            }
            val exitTaskStats = ArrayList<Stats>()
            taskStats.forEach {
                if (!selfTaskIds.contains(it.tid)) {
                    exitTaskStats.add(it)
                }
            }
            // Matching goes through Stats.equals and hashCode, which compare only pid and tid.
            taskStats.removeAll(exitTaskStats.toSet())
        } catch (e: Throwable) {
        }
    }

    /**
     * Reads one proc stat line, using zero-based fields after splitting on spaces: 1 is the name,
     * 9 and 11 the minor and major faults, 13 and 14 the user and system ticks converted to ms.
     * The first read only stores base values and sets init. Each later read stores the change
     * since the base in the rel fields and moves the base forward. Example: at 100 ticks per
     * second, utime going from 250 to 310 gives 2500 then 3100 ms, so relUtime is 600.
     */
    private fun readStatFile(filePath: String, stats: Stats) {
        try {
            // Taken before the read and differenced the same way, so relUptime is the uptime
            // between this entry's last two reads.
            val uptime = SystemClock.uptimeMillis()
            val statFile = File(filePath)
            FileInputStream(statFile).use {
                val content = it.bufferedReader().readLine()
                val statFields = content.split(" ".toRegex())
                val statName = statFields[1]
                val currentMinorFaults = statFields[9].toLong()
                val currentMajorFaults = statFields[11].toLong()
                val currentUserTime = statFields[13].toLong() * 1000 / clockTicksPerSecond
                val currentSystemTime = statFields[14].toLong() * 1000 / clockTicksPerSecond
                if (stats.init) {
                    stats.relUptime = uptime - stats.baseUptime
                    stats.baseUptime = uptime
                    stats.relUtime = currentUserTime - stats.baseUtime
                    stats.baseUtime = currentUserTime
                    stats.relStime = currentSystemTime - stats.baseStime
                    stats.baseStime = currentSystemTime
                    stats.relMinFaults = currentMinorFaults - stats.baseMinFaults
                    stats.baseMinFaults = currentMinorFaults
                    stats.relMajFaults = currentMajorFaults - stats.baseMajFaults
                    stats.baseMajFaults = currentMajorFaults
                } else {
                    stats.name = statName
                    stats.baseUptime = uptime
                    stats.baseUtime = currentUserTime
                    stats.baseStime = currentSystemTime
                    stats.baseMinFaults = currentMinorFaults
                    stats.baseMajFaults = currentMajorFaults
                    stats.init = true
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The aggregate line starts with "cpu" and two spaces, so splitting on single spaces leaves an
     * empty field 1. That puts user, nice, system, idle, iowait, irq and softirq at indices 2 to
     * 8, and user and nice are summed.
     */
    private fun readSystemCpuStat() {
        try {
            // read system CPU stat
            val statFile = File("/proc/stat")
            if (!statFile.canRead()) {
                cpuStatsAvailable = false
                return
            }
            FileInputStream(statFile).use {
                val cpuStat = it.bufferedReader().readLine()
                val cpuStatFields = cpuStat.split(" ".toRegex())
                val currentUserTime =
                    (cpuStatFields[2].toLong() + cpuStatFields[3].toLong()) * clockTicksPerSecond
                val currentSystemTime = cpuStatFields[4].toLong() * clockTicksPerSecond
                val currentIdleTime = cpuStatFields[5].toLong() * clockTicksPerSecond
                val currentIowaitTime = cpuStatFields[6].toLong() * clockTicksPerSecond
                val currentIrqTime = cpuStatFields[7].toLong() * clockTicksPerSecond
                val currentSoftIrqTime = cpuStatFields[8].toLong() * clockTicksPerSecond
                // If any counter is below its stored value, all usages are zeroed and the stored
                // values stay, so the next read is compared with the older ones. On the first read
                // the stored values are zero, so the usages hold the totals since boot.
                if (currentUserTime >= lastUserTime && currentSystemTime >= lastSystemTime &&
                    currentIdleTime >= lastIdleTime && currentIowaitTime >= lastIowaitTime &&
                    currentIrqTime >= lastIrqTime && currentSoftIrqTime >= lastSoftIrqTime
                ) {
                    userUsage = (currentUserTime - lastUserTime).toInt()
                    systemUsage = (currentSystemTime - lastSystemTime).toInt()
                    idleUsage = (currentIdleTime - lastIdleTime).toInt()
                    iowaitUsage = (currentIowaitTime - lastIowaitTime).toInt()
                    irqUsage = (currentIrqTime - lastIrqTime).toInt()
                    softIrqUsage = (currentSoftIrqTime - lastSoftIrqTime).toInt()
                    lastUserTime = currentUserTime
                    lastSystemTime = currentSystemTime
                    lastIdleTime = currentIdleTime
                    lastIowaitTime = currentIowaitTime
                    lastIrqTime = currentIrqTime
                    lastSoftIrqTime = currentSoftIrqTime
                } else {
                    userUsage = 0
                    systemUsage = 0
                    idleUsage = 0
                    iowaitUsage = 0
                    irqUsage = 0
                    softIrqUsage = 0
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Launches the update task on the IO dispatcher the first time it is called; a later call only
     * logs a warning.
     */
    fun start() {
        if (started) {
            LLog.logWarn(TAG, "CpuTracker has started!")
            return
        }
        updateJob = SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
            updateTaskLazy.value.runOrRepeat()
        }
        started = true
    }

    /**
     * Takes the three timestamps first, then reads each enabled source. It then shifts the stamps
     * so that prev and last mark the start of the previous and latest updates, the span the deltas
     * cover.
     */
    fun update() {
        if (!started) {
            Log.e(TAG, "CpuTracker has not been started! please call start() first")
            return
        }
        val elapsedUptime = SystemClock.uptimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val wallTime = System.currentTimeMillis()
        if (cpuStatsAvailable) {
            readSystemCpuStat()
        }
        if (loadAvgAvailable) {
            readLoadAvg()
        }
        readProcessStats()
        prevUptime = lastUptime
        lastUptime = elapsedUptime
        prevElapsedRealtime = lastElapsedRealtime
        lastElapsedRealtime = elapsedRealtime
        prevWallTime = lastWallTime
        lastWallTime = wallTime
    }

    internal fun getUpdateIntervalMs() = updateIntervalMs

    /**
     * Counters for the process or for one thread. Each base field holds the cumulative value at
     * the latest read and each rel field the change between the last two reads, with times in ms;
     * all are -1 until set. init records that a baseline exists.
     */
    data class Stats(
        val pid: Int = -1,
        val tid: Int = -1,
        var name: String = "",
        var baseUptime: Long = -1,
        var relUptime: Long = -1,
        var baseUtime: Long = -1,
        var relUtime: Long = -1,
        var baseStime: Long = -1,
        var relStime: Long = -1,
        var baseMinFaults: Long = -1,
        var relMinFaults: Long = -1,
        var baseMajFaults: Long = -1,
        var relMajFaults: Long = -1,
        var init: Boolean = false,
        var add: Boolean = false,
    ) {
        /**
         * Identity is pid and tid only, so an entry still equals itself after its counters change,
         * which the set-based removeAll depends on.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Stats) return false
            return other.pid == pid && other.tid == tid
        }

        /**
         * Example: pid 100 and tid 101 give (527 + 100) * 31 + 101 = 19538.
         */
        override fun hashCode(): Int {
            return (17 * 31 + pid) * 31 + tid
        }
    }
}

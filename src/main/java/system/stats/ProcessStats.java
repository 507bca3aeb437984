/*
 * Samples CPU usage and network receive rate for the current process by diffing each reading
 * against the one from the previous call, kept in static fields. getCpuUsage pairs process CPU
 * time from /proc/[pid]/stat with a total CPU time and returns "app/total" percentages. It then
 * stores both readings for the next call. getTrafficRate does the same for received kilobits per
 * second. The first call of each has no earlier sample, so its result is only a baseline.
 */
package system.stats;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessStats {
    /**
     * Readings from the previous getCpuUsage call. While lastTotalCpuTime is 0, before the first
     * call, that call returns 0/0.
     */
    public static long lastTotalCpuTime = 0;
    public static long lastProcessCpuTime = 0;
    public static long lastRxBytes = 0;
    /**
     * elapsedRealtime of the previous getTrafficRate call. It starts at 0, so the first rate is
     * measured since boot against zero bytes.
     */
    public static long lastSampleTime;

    public static int cpuCount;
    public static long msPerTick;

    static {
        // msPerTick converts clock ticks to milliseconds; for example, 100 ticks per second gives
        // 10 ms. Below 26, fixed values are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            msPerTick = 1000L / Os.sysconf(OsConstants._SC_CLK_TCK);
            cpuCount = Runtime.getRuntime()
                              .availableProcessors();
        } else {
            msPerTick = 100;
            cpuCount = 1;
        }
    }

    public static String getCpuUsage() {
        long totalCpu = getTotalCpuTime();
        long processCpu = getProcessCpuTime();

        int appCpuUsage = 0;
        int totalCpuUsage = 0;
        // Skips the first sample and any failed process read, which returns 0. Example: 50 ms more
        // process time, 1000 ms more total time and 4 cores give 50 / 4000 * 100 = 1.25, truncated
        // to 1.
        if (processCpu != 0L && lastTotalCpuTime != 0L) {
            appCpuUsage = (int)((float)(processCpu - lastProcessCpuTime) / ((totalCpu - lastTotalCpuTime) * cpuCount) * 100f);
            // The system percentage is computed only below API 26, where getTotalCpuTime reads
            // /proc/stat and refreshes systemTime. Otherwise it stays 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                totalCpuUsage = (int)((float)(systemTime - lastSystemTime) / ((totalCpu - lastTotalCpuTime) * cpuCount) * 100f);
            }
        }
        // These must be stored after the diffs are taken, because the next call measures against
        // them.
        lastSystemTime = systemTime;
        lastProcessCpuTime = processCpu;
        lastTotalCpuTime = totalCpu;
        return appCpuUsage + "/" + totalCpuUsage;
    }

    //kb
    public static long getTrafficRate(Context context) {
        // getUidTraffic already returns kilobits, so the rate is in kilobits per second. Example:
        // 2000 more kilobits over 500 ms gives 2000 * 1000 / 500 = 4000.
        long currentRxBytes = getUidTraffic(context.getApplicationInfo().uid);
        long now = SystemClock.elapsedRealtime();
        long duration = now - lastSampleTime;
        // Avoids division by zero when two calls fall in the same millisecond.
        if (duration == 0) {
            duration = 1;
        }
        long rate = (currentRxBytes - lastRxBytes) * 1000 / (duration);
        lastSampleTime = now;
        lastRxBytes = currentRxBytes;
        return rate;
    }

    // Process CPU time is read from /proc/[pid]/stat (utime + stime, in clock ticks),
    // total CPU time from the first line of /proc/stat; ticks are converted with msPerTick.

    public static long lastSystemTime;
    /**
     * systemTime is the kernel system time in ms from the latest /proc/stat read. lastSystemTime
     * is its value at the previous getCpuUsage call.
     */
    public static long systemTime;

    public static long getProcessCpuTime() {
        long cpuTime = 0;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000)) {
            String line = bufferedReader.readLine();
            String[] cpuInfo = line.split("\\s+");
            // Split indexes 13 and 14 hold utime and stime in clock ticks. Any read or parse
            // exception is caught and leaves cpuTime at 0, so the method returns 0.
            if (null != cpuInfo && cpuInfo.length > 13 && !TextUtils.isEmpty(cpuInfo[13])) {
                long utime = Long.parseLong(cpuInfo[13]);
                long stime = Long.parseLong(cpuInfo[14]);
                // cutime and cstime must parse but are not counted
                Long.parseLong(cpuInfo[15]);
                Long.parseLong(cpuInfo[16]);
                cpuTime = utime + stime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuTime * msPerTick;
    }

    public static long getTotalCpuTime() {
        // From API 26 on, or when /proc/stat cannot be parsed, the result is elapsedRealtime.
        // getCpuUsage then divides by elapsed wall time times cpuCount.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000)) {
                String line = bufferedReader.readLine();
                String[] cpuInfo = line.split("\\s+");
                // The first line starts with the "cpu" label at index 0, followed by the user,
                // nice, system, idle, iowait, irq and softirq counters at indexes 1 to 7.
                if (null != cpuInfo && cpuInfo.length >= 8) {
                    long user = Long.parseLong(cpuInfo[1]);
                    long nice = Long.parseLong(cpuInfo[2]);
                    long system = Long.parseLong(cpuInfo[3]);
                    long idle = Long.parseLong(cpuInfo[4]);
                    long iowait = Long.parseLong(cpuInfo[5]);
                    long irq = Long.parseLong(cpuInfo[6]);
                    long softirq = Long.parseLong(cpuInfo[7]);

                    systemTime = system * msPerTick;

                    // iowait and irq are parsed but not counted
                    return (user + nice + system + idle + softirq) * msPerTick;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Returns 0 when per-UID stats are unsupported, which is checked through the transmit counter.
     * Otherwise it returns received bytes in kilobits, as bytes * 8 / 1024, so 1024 bytes give 8.
     */
    public static long getUidTraffic(int uid) {
        long traffic = TrafficStats.getUidTxBytes(uid);
        if (traffic == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        traffic = (TrafficStats.getUidRxBytes(uid) * 8) / (1024);
        return traffic;
    }
}

package devicestats

import android.os.Debug
import android.os.Process
import java.io.File

/**
 * This process's resource use at the moment it is asked: CPU share since the last reading,
 * open file descriptors, threads and PSS (bytes).
 */
object DeviceMonitor {

    class Stats(val cpuRate: Float, val fdCount: Int, val threadCount: Int, val pssMemory: Long)

    private var lastCpuMillis = -1L
    private var lastWallMillis = -1L

    @Synchronized
    fun latest(): Stats {
        val cpu = Process.getElapsedCpuTime()
        val wall = System.currentTimeMillis()
        val rate = if (lastCpuMillis >= 0 && wall > lastWallMillis) {
            (cpu - lastCpuMillis).toFloat() / (wall - lastWallMillis)
        } else 0f
        lastCpuMillis = cpu
        lastWallMillis = wall
        val fds = File("/proc/self/fd").list()?.size ?: 0
        return Stats(rate, fds, Thread.activeCount(), Debug.getPss() * 1024)
    }
}

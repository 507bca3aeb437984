package utils

import java.io.File

/** Helpers of the crash collectors. */
class CollectorUtils private constructor() {
    /** Runs block; any failure is dropped, as a crash report must not fail on one helper. */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
        }
    }

    /** One line a descriptor of this process: "<fd> -> <target>". */
    fun describeFileDescriptors(): String {
        val fds = File("/proc/self/fd").listFiles() ?: return ""
        return fds.sortedBy { it.name.toIntOrNull() ?: Int.MAX_VALUE }.joinToString("\n") {
            val target = try {
                it.canonicalPath
            } catch (e: Exception) {
                "?"
            }
            "${it.name} -> $target"
        }
    }

    companion object {
        val instance = CollectorUtils()
    }
}

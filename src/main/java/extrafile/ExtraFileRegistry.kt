package extrafile

import com.dalveren.apm.crash.monitor.collector.StacktraceCollector

/**
 * Names of the files in a crash's report directory: the collectors' own files (read back into a
 * report rebuilt from disk) and the dumps under extra/ that may go into extra.zip.
 */
class ExtraFileRegistry private constructor() {
    fun getFileNames(): List<String> =
        listOf("device_info.txt", "thread.txt", "logcat.txt", "resource.txt", "looper.txt")
            .filter { it != StacktraceCollector.FILE_NAME }

    fun getAllowedNames(): List<String> = listOf("fd.txt", "pthread.txt", "maps.txt")

    companion object {
        val instance = ExtraFileRegistry()
    }
}

package g10

import java.io.Writer

/**
 * Reads this process's logcat into the APM dump files.
 */
object LogcatUtil {
    val collector: LogcatCollector = LogcatCollector()

    class LogcatCollector {
        /** Writes the last 100 logcat lines of this process; when logcat can't run only the header is written. */
        fun writeLogcat(writer: Writer) {
            writer.append("logcat:\n")
            var p: Process? = null
            try {
                p = ProcessBuilder(
                    "logcat", "-t", "100", "-v", "threadtime", "--pid", android.os.Process.myPid().toString()
                ).redirectErrorStream(true).start()
                p.inputStream.bufferedReader().forEachLine { writer.append(it).append('\n') }
            } catch (e: Exception) {
                // logcat is not available
            } finally {
                p?.destroy()
            }
            writer.append('\n')
        }
    }
}

package logreader

import java.io.InputStream

/**
 * Reads a logcat process's output: the lines the filter lets through (all when none), the last
 * maxLines of them, until the stream ends or, with a timeout set, until that many millis passed.
 */
class LogcatStreamReader(private val inputStream: InputStream) {
    private var filter: ((String) -> Boolean)? = null
    private var maxLines = 100
    private var timeoutMillis = 0L

    fun setFilter(filter: ((String) -> Boolean)?) {
        this.filter = filter
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }

    fun setTimeout(timeoutMillis: Long) {
        this.timeoutMillis = timeoutMillis
    }

    fun read(): String {
        val lines = ArrayDeque<String>()
        val end = if (timeoutMillis > 0) System.currentTimeMillis() + timeoutMillis else Long.MAX_VALUE
        inputStream.bufferedReader().use { reader ->
            while (System.currentTimeMillis() < end) {
                val line = reader.readLine() ?: break
                if (filter?.invoke(line) == false) continue
                lines.addLast(line)
                if (lines.size > maxLines) lines.removeFirst()
            }
        }
        return lines.joinToString("\n")
    }
}

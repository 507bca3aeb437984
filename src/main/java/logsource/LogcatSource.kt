package logsource

/**
 * Where the monitors get the app's logcat from: as a file (its path, "" when none could be
 * written) or as text of the last maxLines lines of the buffer at the given level.
 */
interface LogcatSource {
    suspend fun getLogcatFile(): String

    fun readLogcat(useTime: Boolean, buffer: String?, level: Char?, maxLines: Int?): String
}

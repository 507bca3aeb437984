package stacktrace

object StackUtils {
    /** The thread's current stack, one frame a line. */
    fun getStackTrace(thread: Thread): String =
        thread.stackTrace.joinToString("\n") { it.toString() }
}

package stacktrace

import com.dalveren.apm.base.utils.StackTrace

object StackUtils {
    /** The thread's current stack, one frame a line. */
    fun getStackTrace(thread: Thread): String = StackTrace.getStack(thread.stackTrace)
}

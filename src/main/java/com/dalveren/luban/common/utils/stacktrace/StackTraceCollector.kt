/*
 * Builds a per-thread stack report for every thread in a stack snapshot, by default from
 * Thread.getAllStackTraces. collectThreads changes the map it is given: it adds the current thread
 * if that thread is missing, and for an unhandled exception it replaces the current thread's stack
 * with the exception's. It then sorts the threads by id and converts each stack with
 * toPortalElements. toPortalElements caps the frame count through truncateFrames and turns each
 * frame into a PortalInfo.StacktraceElement.
 */
package com.dalveren.luban.common.utils.stacktrace

import com.dalveren.luban.common.constant.ThreadType
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.app.AppUtils

object StackTraceCollector {

    private const val UNKNOWN = "Unknown"
    private const val MAX_FRAMES = 192

    fun collectThreads(
        exc: Throwable?, // java exception
        isUnhandled: Boolean, // is unhandled java exception
        currentThread: Thread = Thread.currentThread(),
        stackTraces: MutableMap<Thread, Array<StackTraceElement>> =
            Thread.getAllStackTraces(),
    ): List<PortalInfo.ThreadInfo> {
        // This guarantees that the reporting thread has an entry even when the snapshot lacks it.
        if (!stackTraces.containsKey(currentThread)) {
            // not in all traces, then add it
            stackTraces[currentThread] = currentThread.stackTrace
        }
        // For an unhandled exception, the current thread reports where the exception was thrown. A
        // handled or null exception keeps the live stack.
        if (exc != null && isUnhandled) {
            stackTraces[currentThread] = exc.stackTrace
        }

        val currThreadId = currentThread.id // custom java exception or unhandled java exception
        return stackTraces.keys
            .sortedWith(ThreadIdComparator())
            .mapNotNull { thread ->
                val stacktrace = stackTraces[thread]
                if (stacktrace != null) {
                    val threadElement = toPortalElements(stacktrace)
                    return@mapNotNull PortalInfo.ThreadInfo().apply {
                        // Only the current thread's entry is flagged, because the flag compares
                        // thread ids.
                        errorReportingThread = thread.id == currThreadId
                        id = thread.id
                        name = thread.name
                        type = ThreadType.ANDROID.desc
                        this.stacktrace = threadElement
                    }
                }
                // A thread whose map value is null is dropped from the result.
                return@mapNotNull null
            }
            .toMutableList()
    }

    fun toPortalElements(trace: Array<StackTraceElement>): List<PortalInfo.StacktraceElement> {
        val frames = truncateFrames(trace)
        val elements = mutableListOf<PortalInfo.StacktraceElement>()
        for (stacktrace in frames) {
            val stackTraceElement = PortalInfo.StacktraceElement()
            val className = stacktrace.className
            // For example, class "com.a.B" with method "run" becomes "com.a.B.run". An empty class
            // name leaves only the method name.
            stackTraceElement.method = if (className.isNotEmpty()) "${className}.${stacktrace.methodName}" else stacktrace.methodName
            stackTraceElement.type = "java"
            stackTraceElement.file = stacktrace.fileName ?: UNKNOWN
            stackTraceElement.lineNumber = stacktrace.lineNumber
            // The project check is delegated to AppUtils.isProjectClass with a single package
            // prefix.
            stackTraceElement.inProject = AppUtils.isProjectClass(className, listOf("com.dalveren"))
            elements.add(stackTraceElement)
        }
        return elements
    }

    fun truncateFrames(frames: Array<StackTraceElement>): Array<StackTraceElement> {
        // Keeps the first 192 frames, which are the top of the stack. Shorter arrays are returned
        // as they are, not copied.
        return if (frames.size >= MAX_FRAMES) frames.sliceArray(0 until MAX_FRAMES) else frames
    }

    /**
     * Ascending id order keeps the output order stable from one report to the next.
     */
    private class ThreadIdComparator : Comparator<Thread> {
        override fun compare(o1: Thread, o2: Thread): Int {
            return o1.id.compareTo(o2.id)
        }
    }
}

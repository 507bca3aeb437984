package threadinfo

import taskinfo.TaskInfo

/** Threads of this process when the thread task ran, and the time since it started. */
class ThreadInfo : TaskInfo("thread") {
    var threadCount: Int = 0
    var duration: Long = 0L
}

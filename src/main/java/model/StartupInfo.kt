package model

import taskinfo.TaskInfo

/**
 * One launch as the startup monitor reports it: the launch type (a LaunchMode value), the
 * Application's attach and create marks, the splash time and the first page's lifecycle marks, all
 * in elapsed-realtime millis (0: not recorded).
 */
class StartupInfo : TaskInfo("startup") {
    var launchType: Int = -1
    var appAttachBegin: Long = 0L
    var appAttachEnd: Long = 0L
    var appCreateBegin: Long = 0L
    var appCreateEnd: Long = 0L
    var customizedAppEnd: Long = 0L
    var hasSplash: Boolean = false
    var splashDuration: Long = 0L
    var isMainActivity: Boolean = false
    var pageName: String = ""
    var onCreateBegin: Long = 0L
    var onCreateEnd: Long = 0L
    var onStartBegin: Long = 0L
    var onStartEnd: Long = 0L
    var onResumeBegin: Long = 0L
    var onResumeEnd: Long = 0L
    var onWindowFocus: Long = 0L
}

package pagemeta

import a30.LooperSample

/**
 * The lifecycle marks of one page as the activity monitor records them, in elapsed-realtime millis
 * (0: not recorded). enabled: the page is measured; ended: its loading was marked as done
 * (activityEndTime); reported: its report is scheduled.
 */
class PageCycle2 {
    var enabled: Boolean = false
    var ended: Boolean = false
    var reported: Boolean = false
    var isSlow: Boolean = false
    var pageName: String = ""
    var resumedPage: String = ""
    var createBeginTime: Long = 0L
    var createEndTime: Long = 0L
    var startBeginTime: Long = 0L
    var startEndTime: Long = 0L
    var resumeBeginTime: Long = 0L
    var resumeEndTime: Long = 0L
    var pauseTime: Long = 0L
    var stopTime: Long = 0L
    var destroyTime: Long = 0L
    var windowFocusTime: Long = 0L
    var drawTime: Long = 0L
    var activityEndTime: Long = 0L
    var looperSample: LooperSample? = null
    var customizedList: List<CustomizedRecord> = emptyList()
}

package record

import pagemeta.CustomizedRecord

/** One page's load as the activity monitor caches it for the next batch (marks in elapsed-realtime millis). */
class ActivityRecord {
    /** Wall-clock millis when the record was made; the cache's key. */
    var timestamp: Long = System.currentTimeMillis()
    var pageName: String = ""
    var createTime: Long = 0L
    var createEndTime: Long = 0L
    var startTime: Long = 0L
    var startEndTime: Long = 0L
    var resumeTime: Long = 0L
    var resumeEndTime: Long = 0L
    var drawTime: Long = 0L
    var pauseTime: Long = 0L
    var stopTime: Long = 0L
    var destroyTime: Long = 0L
    var interactiveTime: Long = 0L
    var frameList: List<Long> = emptyList()
    var customizedInfo: List<CustomizedRecord> = emptyList()
}

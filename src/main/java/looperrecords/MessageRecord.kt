package looperrecords

/**
 * One message (or a run of merged idle messages, counted in count) dispatched by a looper: its
 * uptime range, wall and thread durations (ms), the message's what, target and callback, and the
 * stack caught while it ran long.
 */
class MessageRecord {
    var type: RecordType = RecordType.busy()
    var startTime: Long = 0L
    var endTime: Long = 0L
    var duration: Long = 0L
    var threadTime: Long = 0L
    var count: Int = 1
    var what: Int? = null
    var target: String? = null
    var callback: String? = null
    var stack: Array<StackTraceElement>? = null

    /** A record handed out without a caught stack gets an empty one, so it reads as "no stack". */
    fun fillStack() {
        if (stack == null) {
            stack = emptyArray()
        }
    }
}

package crash

/** One thread of a thread dump: its name, state, stack and the thread that dead-locks it. */
class ThreadStackItem {
    var threadName: String? = null
    var threadStatus: String? = null
    var stackTraceString: String? = null
    var deadLockedThreadName: String? = null
}

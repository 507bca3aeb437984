package looperrecords

/**
 * Kind of a looper record: idle (short messages merged), busy (20-200 ms), evil (over 200 ms)
 * or activity (a message of the ActivityThread's handler).
 */
class RecordType private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        private val IDLE = RecordType("idle")
        private val BUSY = RecordType("busy")
        private val EVIL = RecordType("evil")
        private val ACTIVITY = RecordType("activity")

        fun idle() = IDLE
        fun busy() = BUSY
        fun evil() = EVIL
        fun activity() = ACTIVITY
    }
}

fun isSameType(a: RecordType?, b: RecordType?): Boolean = a?.name == b?.name

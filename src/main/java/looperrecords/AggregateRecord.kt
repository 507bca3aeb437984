package looperrecords

import a30.LooperSample
import java.util.Deque

/** The looper records of a time range, with the long (over 200 ms) messages when asked for. */
class AggregateRecord : LooperSample() {
    var records: List<MessageRecord> = emptyList()
        private set
    var longRecords: List<MessageRecord> = emptyList()
        private set

    fun setRecords(records: Deque<MessageRecord>) {
        this.records = ArrayList(records)
    }

    fun setLongRecords(records: Deque<MessageRecord>) {
        this.longRecords = ArrayList(records)
    }
}

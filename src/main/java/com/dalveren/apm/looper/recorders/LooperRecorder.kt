/*
 * Records how long each message on a looper thread takes and keeps the results in two bounded
 * deques, one for all messages and one for long ones. reset() must run when a message starts: it
 * clears the in-flight flags, stamps uptime and thread time, and arms the StackTracer, which may
 * push a stack through setStackSnapshot while the message runs. When the message ends,
 * recordMessage or recordDispatch measures it and sorts it: under 20 ms it is merged into an idle
 * aggregate, over 200 ms it becomes an evil record in both deques, and anything else is busy.
 * ActivityThread messages, or any message flagged by setWhat, become activity records. fetchAsync
 * reads from another thread, so the deques are concurrent and dispatching is volatile.
 */
package com.dalveren.apm.looper.recorders

import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.dalveren.apm.looper.utils.StackTracer
import com.dalveren.luban.threads.CoroutineDispatchers
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.withContext
import looperrecords.AggregateRecord
import looperrecords.MessageRecord
import looperrecords.RecordType
import looperrecords.isSameType
import looperutils.StackParser

/**
 * stackTracer gives the target thread for the thread-time and dispatcher checks, and reset()
 * re-arms it at the start of each message.
 */
open class LooperRecorder(private val stackTracer: StackTracer) {
    /**
     * Placeholder for the message still running, added by beginRecord; the next recordMessage,
     * recordDispatch or beginRecord removes it from messageRecords, so at most one placeholder is
     * kept.
     */
    private var currentRecord: MessageRecord? = null
    private val messageRecords: Deque<MessageRecord>
    private val longRecords: Deque<MessageRecord>
    /**
     * Idle record that short messages are merged into; addRecord clears it, so any other record
     * ends the current idle run and the next short message starts a new one.
     */
    private var aggregateRecord: MessageRecord? = null
    private var activityHandler: Handler? = null

    /**
     * False from reset() until the message ends; it is read on the StackTracer and fetch threads,
     * which see a false value as a message still in flight.
     */
    @Volatile
    private var dispatching = false
    private var startUptimeMillis: Long = 0
    private var startThreadTimeMillis: Long = 0
    private var messageWhat: Int? = null
    /**
     * Set by setWhat and cleared by reset(), so it applies only to the current message and makes
     * recordDispatch save it as an activity record with messageWhat.
     */
    private var whatSet = false
    private var stackSnapshot: Array<StackTraceElement>? = null

    /**
     * The looper thread appends while fetch and StackTracer threads read and trim, so both deques
     * are concurrent; ConcurrentLinkedDeque needs API 21, and older devices get
     * LinkedBlockingDeque.
     */
    init {
        val sdkVersion = Build.VERSION.SDK_INT
        messageRecords =
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) ConcurrentLinkedDeque() else LinkedBlockingDeque<MessageRecord>()
        longRecords =
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) ConcurrentLinkedDeque() else LinkedBlockingDeque<MessageRecord>()
    }

    /**
     * Walks from newest to oldest, adding up time until periodInMs is reached, and uses offerFirst
     * so the result stays oldest-first. Example: with period 100 and newest durations 30, 50 and
     * 40, the sum goes 30, 80, 120, so all three are returned. Idle aggregates count their wall
     * span, endTime minus startTime, because their duration only sums the merged messages.
     */
    private fun selectRecords(
        messageRecords: Deque<MessageRecord>,
        endTime: Long,
        periodInMs: Long?,
        skipLatestMsg: Boolean
    ): Deque<MessageRecord> {
        var skipLatest = skipLatestMsg
        // without a period of at most 10 s, all records are returned
        if (periodInMs == null || periodInMs > 10000) {
            for (messageRecord in messageRecords) {
                if (messageRecord.stack == null) {
                    messageRecord.fillStack()
                }
            }
            // This returns the shared live deque, not a separate list.
            return messageRecords
        }

        var time = 0L
        val result: Deque<MessageRecord> = LinkedList()
        val descendingIterator = messageRecords.descendingIterator()
        while (descendingIterator.hasNext()) {
            val record = descendingIterator.next()
            // Records that start after endTime are skipped without using up skipLatest.
            if (record.startTime > endTime) {
                continue
            }
            if (skipLatest) {
                skipLatest = false
                continue
            }
            if (record.stack == null) {
                record.fillStack()
            }
            time += if (isSameType(record.type, RecordType.idle())) {
                record.endTime - record.startTime
            } else {
                record.duration
            }
            // The record that crosses the period is still included before the loop stops.
            if (time >= periodInMs) {
                result.offerFirst(record)
                break
            } else {
                result.offerFirst(record)
            }
        }
        return result
    }


    /**
     * The time rule compares the start times of the oldest and newest records. Since callers check
     * before each add, the size never goes past capacity.
     */
    private fun shouldEvict(deque: Deque<MessageRecord>, capacity: Int): Boolean {
        val start = deque.peekFirst()
        val end = deque.peekLast()
        // the deque spans more than 10 s or is full
        val evictByTime = start != null && end != null && end.startTime - start.startTime > 10000
        return evictByTime || deque.size == capacity
    }

    fun addRecord(record: MessageRecord) {
        // Only one oldest record is dropped per add, so a time span that is too long can remain
        // until fetchRecords trims it in a loop.
        if (shouldEvict(messageRecords, 500)) {
            messageRecords.pollFirst()
        }
        messageRecords.add(record)
        aggregateRecord = null
    }

    fun addLongRecord(record: MessageRecord) {
        if (shouldEvict(longRecords, 200)) {
            longRecords.pollFirst()
        }
        longRecords.add(record)
    }

    private fun fetchRecords(
        endTime: Long, periodInMs: Long?, fetchMemoryFat: Boolean, skipLatestMsg: Boolean
    ): AggregateRecord {
        // Record the message that is still in flight
        if (!dispatching) {
            // A fetch made during a long message still sees that message as a busy placeholder
            // with its duration so far and any stack snapshot.
            beginRecord()
        }
        // Loops because the time rule may need several of the oldest records dropped.
        while (shouldEvict(messageRecords, 500)) {
            messageRecords.pollFirst()
        }
        while (shouldEvict(longRecords, 200)) {
            longRecords.pollFirst()
        }
        val aggregateRecord = AggregateRecord()
        aggregateRecord.setRecords(
            selectRecords(
                messageRecords, endTime, periodInMs, skipLatestMsg
            )
        )

        if (fetchMemoryFat) {
            for (record in longRecords) {
                if (record.stack == null) {
                    record.fillStack()
                }
            }
            aggregateRecord.setLongRecords(longRecords)
        }


        return aggregateRecord
    }

    suspend fun fetchAsync(
        deadline: Long, rangeMs: Long?, fetchFat: Boolean, skipLatestMsg: Boolean
    ): AggregateRecord {
        // When called off the target thread, the records are read directly in the caller's
        // coroutine.
        if (Thread.currentThread() != stackTracer.getTargetThread()) {
            return fetchRecords(
                deadline, rangeMs, fetchFat, skipLatestMsg
            )
        }
        // On the target thread itself, the records are read on another dispatcher
        return withContext(CoroutineDispatchers.io) {
            fetchRecords(
                deadline, rangeMs, fetchFat, skipLatestMsg
            )
        }
    }

    fun isDispatching(): Boolean {
        return dispatching
    }

    /**
     * Example: a non-activity message of 250 ms becomes an evil record with the captured stack in
     * both deques, one of 12 ms goes to the idle aggregate, and one of 80 ms becomes busy.
     * Activity messages are always kept, but keep a stack only above 200 ms.
     */
    open fun recordMessage(msg: Message) {
        // if there is a pending message record, we need to clear it and the in-flight record
        currentRecord?.let { messageRecords.pollLast() }
        currentRecord = null
        // remember the handler of ActivityThread
        if (null == activityHandler && msg.target?.javaClass?.name == "android.app.ActivityThread\$H") {
            activityHandler = msg.target
        }

        dispatching = true
        val endUs = SystemClock.uptimeMillis()
        val duration = endUs - startUptimeMillis
        val threadDuration =
            SystemClock.currentThreadTimeMillis() - startThreadTimeMillis

        // The snapshot is copied to a local and cleared, so a later message cannot reuse this
        // message's stack.
        val stackSnapshot = stackSnapshot

        // reset stack snapshot
        this.stackSnapshot = null

        if (msg.target == activityHandler) {
            // message of the ActivityThread handler
            val messageRecord = MessageRecord()
            messageRecord.startTime = startUptimeMillis
            messageRecord.type = RecordType.activity()
            messageRecord.threadTime = threadDuration
            messageRecord.duration = duration
            messageRecord.what = msg.what
            messageRecord.stack = if (duration > 200) {
                stackSnapshot
            } else {
                null
            }
            messageRecord.endTime = endUs
            addRecord(messageRecord)
        } else {
            val messageRecord: MessageRecord
            if (duration < 20) {
                accumulateIdle(duration, threadDuration, endUs)
            } else if (duration > 200) {
                // evil method
                messageRecord = MessageRecord()
                messageRecord.startTime = startUptimeMillis
                messageRecord.type = RecordType.evil()
                messageRecord.threadTime = threadDuration
                messageRecord.duration = duration
                messageRecord.what = msg.what
                messageRecord.callback = msg.callback?.toString()
                messageRecord.target = msg.target?.toString()
                messageRecord.stack = stackSnapshot
                messageRecord.endTime = endUs
                addRecord(messageRecord)
                addLongRecord(messageRecord)
            } else {
                // normal busy message
                messageRecord = MessageRecord()
                messageRecord.startTime = startUptimeMillis
                messageRecord.type = RecordType.busy()
                messageRecord.threadTime = threadDuration
                messageRecord.duration = duration
                messageRecord.what = msg.what
                messageRecord.callback = msg.callback?.toString()
                messageRecord.target = msg.target?.toString()
                messageRecord.endTime = endUs
                addRecord(messageRecord)
            }

        }
    }

    /**
     * A variant of recordMessage that gets the message as a string, which StackParser splits into
     * target and callback. The idle check also needs !whatSet, so a flagged message under 20 ms is
     * still kept as an activity record.
     */
    open fun recordDispatch(msg: String?) {
        // if there is a pending message record, we need to clear it and the in-flight record
        currentRecord?.let { messageRecords.pollLast() }
        currentRecord = null
        dispatching = true
        val endUs = SystemClock.uptimeMillis()
        val duration = endUs - startUptimeMillis
        val threadDuration =
            SystemClock.currentThreadTimeMillis() - startThreadTimeMillis

        if (duration < 20 && !whatSet) {
            accumulateIdle(duration, threadDuration, endUs)
        } else {
            val parsed = msg?.let { StackParser.parse(it) }
            // A null msg or a null parse result leaves both target and callback null.
            val (target, callback) = parsed
                ?: Pair<String?, String?>(null, null)
            val stackSnapshot = stackSnapshot
            // reset stack snapshot
            this.stackSnapshot = null
            if (whatSet) {
                val messageRecord = MessageRecord()
                messageRecord.startTime = startUptimeMillis
                messageRecord.type = RecordType.activity()
                messageRecord.threadTime = threadDuration
                messageRecord.duration = duration
                messageRecord.what = messageWhat
                messageRecord.stack = if (duration > 200) {
                    stackSnapshot
                } else {
                    null
                }
                messageRecord.endTime = endUs
                addRecord(messageRecord)
            } else {
                val messageRecord: MessageRecord
                if (duration > 200) {
                    // evil method
                    messageRecord = MessageRecord()
                    messageRecord.startTime = startUptimeMillis
                    messageRecord.type = RecordType.evil()
                    messageRecord.threadTime = threadDuration
                    messageRecord.duration = duration
                    messageRecord.callback = callback
                    messageRecord.target = target
                    messageRecord.stack = stackSnapshot
                    messageRecord.endTime = endUs
                    addRecord(messageRecord)
                    addLongRecord(messageRecord)
                } else {
                    // normal busy message
                    messageRecord = MessageRecord()
                    messageRecord.startTime = startUptimeMillis
                    messageRecord.type = RecordType.busy()
                    messageRecord.threadTime = threadDuration
                    messageRecord.duration = duration
                    messageRecord.callback = callback
                    messageRecord.target = target
                    messageRecord.endTime = endUs
                    addRecord(messageRecord)
                }
            }
        }
    }

    /**
     * Stamps the start of a message: both clocks restart, the StackTracer deadline moves to now
     * plus 200 ms, and start() launches its polling loop if it isn't already running.
     */
    open fun reset() {
        dispatching = false
        whatSet = false
        startUptimeMillis = SystemClock.uptimeMillis()
        startThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        stackTracer.resetDeadline(startUptimeMillis)
        stackTracer.start()
    }


    /**
     * Has effect only if it is called after reset() for the same message, since reset() clears
     * whatSet.
     */
    fun setWhat(what: Int) {
        messageWhat = what
        whatSet = true
    }

    fun setStackSnapshot(stackSnapshot: Array<StackTraceElement>) {
        this.stackSnapshot = stackSnapshot
    }


    /**
     * The first short message creates the aggregate with count 0 and the current message's start
     * time. Example: three 5 ms messages give count 3, duration 15 and the last end time.
     * aggregateRecord is set after addRecord because addRecord clears it.
     */
    fun accumulateIdle(duration: Long, threadDuration: Long, endUs: Long) {
        val messageRecord =
            aggregateRecord ?: run {
                // create the aggregation record
                val newRecord = MessageRecord()
                newRecord.type = RecordType.idle()
                newRecord.count = 0
                newRecord.startTime = startUptimeMillis
                addRecord(newRecord)
                aggregateRecord = newRecord
                return@run newRecord
            }

        messageRecord.count++
        messageRecord.threadTime += threadDuration
        messageRecord.duration += duration
        messageRecord.endTime = endUs
    }

    /**
     * Builds the in-flight placeholder and replaces any earlier one. Thread time is measured only
     * on the target thread, since currentThreadTimeMillis reads the calling thread's clock;
     * elsewhere it is 0. No endTime is set.
     */
    fun beginRecord() {

        val threadDuration = if (Thread.currentThread() == stackTracer.getTargetThread()) {
            SystemClock.currentThreadTimeMillis() - startThreadTimeMillis
        } else {
            0L
        }

        val duration = SystemClock.uptimeMillis() - startUptimeMillis

        val messageRecord = MessageRecord()
        messageRecord.type = RecordType.busy()
        messageRecord.stack = stackSnapshot
        messageRecord.duration = duration
        messageRecord.threadTime = threadDuration
        messageRecord.startTime = startUptimeMillis

        currentRecord?.let { messageRecords.removeLastOccurrence(it) }
        messageRecords.add(messageRecord)
        currentRecord = messageRecord
    }

}

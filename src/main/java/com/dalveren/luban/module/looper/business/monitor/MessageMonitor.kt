/*
 * Times every looper message dispatch through the LooperMonitor.Listener callbacks and keeps a
 * history of the results. onStart and onStop must alternate for each message. Between them the
 * fields dispatchStartTime, dispatchEndTime, the CPU times and the reused currentMessageInfo are
 * shared. onStop sorts each message into a SYSTEM, FAT, NORMAL or AGGREGATE entry, and onStart
 * adds an IDLE entry for long gaps. Entries are pooled copies of currentMessageInfo, posted to a
 * private HandlerThread that appends them to a size-limited queue. The getAllExecutedMsg readers
 * dump that queue and can add the message that is still running.
 */
package com.dalveren.luban.module.looper.business.monitor

import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.looper.LimitLinkedQueue
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.module.looper.business.EventTracker
import com.dalveren.luban.module.looper.business.LooperConfig
import com.dalveren.luban.module.looper.business.utils.MessageUtils
import com.dalveren.luban.module.looper.business.utils.StackTracer
import com.dalveren.luban.module.looper.data.ExecutedMessageInfo
import com.dalveren.luban.threads.AsyncHandler
import app.looper.MessagePool
import java.util.concurrent.atomic.AtomicLong

class MessageMonitor(
        private val callback: StackTraceCallback? = null,
        private var hasDispatchStart: Boolean = false,
        private val valid: Boolean = true
) : LooperMonitor.Listener, BusinessMonitor {
    override fun isValid(): Boolean = valid
    override fun isHasDispatchStart(): Boolean = hasDispatchStart
    override fun setHasDispatchStart(hasDispatchStart: Boolean) { this.hasDispatchStart = hasDispatchStart }

    /**
     * -1 means no dispatch has started or finished yet; addIdleMessage relies on this to skip the
     * first message.
     */
    private var dispatchStartTime: Long = -1
    private var dispatchEndTime: Long = -1
    /**
     * Scratch record for the message being dispatched; it is reset after every enqueue, so only
     * copies of it are stored.
     */
    private var currentMessageInfo = ExecutedMessageInfo()
    private var cpuStartTime: Long = 0
    private var cpuEndTime: Long = 0
    /**
     * The open AGGREGATE entry that short messages merge into; enqueueInfo nulls it so the next
     * short message opens a new one.
     */
    private var aggregateInfo: ExecutedMessageInfo? = null
    @Volatile
    var isIdle = false

    private var messageIdCounter = AtomicLong(0L)

    // start time and wall time of the last message dropped from the queue
    private var evictedStartTime = -1L
    private var evictedWallTime = -1L

    /**
     * All queue additions are posted here rather than done on the dispatching thread.
     */
    private val workHandler = AsyncHandler(HandlerThread("MessageMonitor").apply { start() }.looper)

    private val evictionCallback = object : LimitLinkedQueue.RemovalListener<ExecutedMessageInfo> {
        override fun onRemoved(element: ExecutedMessageInfo) {
            // The safe calls fall back to -1 if a null element is passed in.
            evictedStartTime = element?.startTime ?: -1L
            evictedWallTime = element?.wallTime ?: -1L
        }
    }
    private val msgQueue = LimitLinkedQueue(
            LooperConfig.idleThreshold,
            LooperConfig.dumpTimeout,
            evictionCallback
    )

    private val stackTracer: StackTracer = StackTracer(
            LooperConfig.expiredThreshold
    )

    /**
     * addIdleMessage must run after the new start times are set but before the id is assigned: it
     * measures the gap against the previous dispatchEndTime, and its enqueueInfo resets
     * currentMessageInfo, which would wipe an id set earlier. Example with queueDelayThreshold
     * 200: the previous end was 1000 and this start is 1300, so the IDLE entry spans 1000–1300
     * with a wallTime of 300.
     */
    override fun onStart(msg: Any?) {
        isIdle = false
        stackTracer.scheduleDump(SystemClock.uptimeMillis())
        dispatchStartTime = SystemClock.uptimeMillis()
        cpuStartTime = SystemClock.currentThreadTimeMillis()
        addIdleMessage()
        currentMessageInfo.id = messageIdCounter.getAndIncrement()
        stackTracer.setCurrentMsgId(currentMessageInfo.id)
    }

    /**
     * Branch order decides the type. ActivityThread messages are SYSTEM whatever their length.
     * Otherwise, with expiredThreshold 300 and sampleSize 50, a 500 ms message is FAT, a 120 ms
     * one is NORMAL and a 20 ms one is merged into the aggregate.
     */
    override fun onStop(msg: Any?) {
        isIdle = true
        stackTracer.reset()
        dispatchEndTime = SystemClock.uptimeMillis()
        cpuEndTime = SystemClock.currentThreadTimeMillis()
        currentMessageInfo.startTime = dispatchStartTime
        currentMessageInfo.endTime = dispatchEndTime
        currentMessageInfo.wallTime = (dispatchEndTime - dispatchStartTime)
        currentMessageInfo.cpuTime = (cpuEndTime - cpuStartTime)
        val wallTime = currentMessageInfo.wallTime
        val isSystemMessage = MessageUtils.isActivityThreadMessage(msg)
        if (isSystemMessage) {
            // The message recorded by the ActivityThread hook is preferred, with the dispatched
            // object as the fallback.
            val currentMessage = MessageUtils.getCurrentMessage()
            fillMessageInfo(currentMessageInfo, currentMessage ?: msg)
            // If the pool yields no copy, this message leaves no entry.
            val messageToBeAdded = MessagePool.copy(currentMessageInfo)
            if (messageToBeAdded != null) {
                messageToBeAdded.type = MessageType.SYSTEM
                if (wallTime > LooperConfig.expiredThreshold) {
                    // SYSTEM entries carry a stack only when they also exceeded expiredThreshold.
                    messageToBeAdded.stackTrace = stackTracer.getStackSnapshot()?.first ?: ""
                }
                enqueueInfo(messageToBeAdded)
                MessageUtils.clearCurrentMessage()
            }
            return
        }
        if (wallTime > LooperConfig.expiredThreshold) {
            fillMessageInfo(currentMessageInfo, msg)
            val fmi = MessagePool.copy(currentMessageInfo)
            if (fmi != null) {
                fmi.type = MessageType.FAT
                fmi.stackTrace = stackTracer.getStackSnapshot()?.first ?: ""
                enqueueInfo(fmi)
            }
            // The callback gets its own snapshot and is posted to the worker thread, so the
            // dispatching thread never runs it.
            val longDelayStackTrace = stackTracer.getStackSnapshot()?.first ?: ""
            workHandler.post {
                callback?.onStackTrace(longDelayStackTrace)
            }
            return
        }
        // Messages shorter than sampleSize carry no handler details and are only summed.
        if (wallTime < LooperConfig.sampleSize) {
            aggregateMessage()
            return
        }
        val normalMessage = MessagePool.copy(currentMessageInfo)
        if (normalMessage != null) {
            normalMessage.type = MessageType.NORMAL
            enqueueInfo(normalMessage)
        }
    }

    /**
     * Records a fat message timed by another monitor. It draws its id from the same counter as
     * dispatched messages, and it moves dispatchEndTime to now so the next IDLE gap is measured
     * from this report.
     */
    override fun addFatMessage(type: String, stackTrace: String?, startTime: Long, endTime: Long, cpuCost: Long) {
        val fmi = MessagePool.obtainWithId(messageIdCounter.getAndIncrement())
        if (fmi != null) {
            fmi.type = MessageType.FAT
            fmi.extra = type
            fmi.stackTrace = stackTrace ?: ""
            fmi.startTime = startTime
            fmi.endTime = endTime
            fmi.wallTime = (endTime - startTime)
            fmi.cpuTime = (cpuCost)
            enqueueInfo(fmi)
            dispatchEndTime = SystemClock.uptimeMillis()
        }
    }

    /**
     * Does nothing before the first onStop. The IDLE cpuTime is the thread CPU time spent between
     * the two dispatches.
     */
    fun addIdleMessage() {
        if (dispatchEndTime == -1L) {
            return
        }
        if (dispatchStartTime - dispatchEndTime > LooperConfig.queueDelayThreshold) {
            val idleMessage = MessagePool.obtain()
            if (idleMessage != null) {
                idleMessage.id = messageIdCounter.getAndIncrement()
                idleMessage.type = MessageType.IDLE
                idleMessage.startTime = dispatchEndTime
                idleMessage.endTime = dispatchStartTime
                idleMessage.wallTime = (dispatchStartTime - dispatchEndTime)
                // Subtracts the previous message's CPU end from this message's CPU start.
                idleMessage.cpuTime = (cpuStartTime - cpuEndTime)
                enqueueInfo(idleMessage)
            }
        }
    }

    /**
     * Callers must copy currentMessageInfo before calling, since it is reset here. Clearing
     * aggregateInfo keeps the queue in order, because short messages after this entry start a
     * fresh aggregate instead of growing an earlier one.
     */
    fun enqueueInfo(msg: ExecutedMessageInfo) {
        workHandler.post {
            msgQueue.add(msg)
        }
        aggregateInfo = null
        currentMessageInfo.reset()
    }

    /**
     * A String is parsed by MessageUtils. A Message gives the handler class, callback class and
     * what. Any other value leaves info unchanged.
     */
    fun fillMessageInfo(info: ExecutedMessageInfo, msg: Any?) {
        if (msg is String) {
            MessageUtils.parseMessageInfo(msg, info)
        } else if (msg is Message) {
            info.handlerName = msg.target?.javaClass?.name ?: ""
            info.callbackName = msg.callback?.javaClass?.name ?: ""
            info.what = msg.what
        }
    }

    /**
     * Returns a snapshot with the oldest entry first. An empty queue returns at once, without the
     * running message.
     */
    fun getAllExecutedMsg(): List<ExecutedMessageInfo> {
        val messages = msgQueue.dump().toMutableList()
        if (messages.isEmpty()) return messages
        LLog.v(TAG, "getAllExecutedMsg, isIdle: $isIdle")
        // While a message is mid-dispatch, a copy of it is appended, ending now, with a live stack
        // dump and extra set to "Running".
        if (!isIdle) {
            val currentTime = SystemClock.uptimeMillis()
            val wallTime = currentTime - dispatchStartTime
            val curr = MessagePool.copy(currentMessageInfo)
            if (curr != null) {
                curr.startTime = dispatchStartTime
                curr.endTime = currentTime
                curr.wallTime = wallTime
                curr.stackTrace = StackTracer.dump().first
                curr.extra = "Running"
                LLog.v(TAG, "add current msg, size: ${messages.size}")
                messages.add(curr)
                LLog.v(TAG, "add current msg end, size: ${messages.size}")
            }
        }
        return messages
    }

    fun getAllExecutedMsgBeforeDeadline(deadline: Long): List<ExecutedMessageInfo> {
        if (LLog.isDebug()) {
            LLog.v(TAG, "getAllExecutedMsgBeforeDeadline, deadline: $deadline")
        }
        // If the current dispatch started before the deadline, every queued message
        // started even earlier, so no filtering is needed.
        return if (dispatchStartTime < deadline) {
            val allExecutedMsg = getAllExecutedMsg()
            if (allExecutedMsg.isNotEmpty()) {
                EventTracker.collectAllMessage(
                        msgQueue.size,
                        evictedStartTime,
                        evictedWallTime,
                        allExecutedMsg.first().startTime,
                        allExecutedMsg.last().endTime
                )
            }
            allExecutedMsg
        } else {
            val messages = msgQueue.dump().toMutableList()
            if (messages.isNotEmpty()) {
                EventTracker.collectAllMessage(
                    msgQueue.size,
                    evictedStartTime,
                    evictedWallTime,
                    messages.first().startTime,
                    messages.last().endTime
                )
            }
            // This branch runs when the current dispatch started after the deadline, so it is left
            // out, and queued entries that started after the deadline are dropped. EventTracker
            // above sees the span before this filtering.
            val filter = messages.filterTo(ArrayList()) { msg -> msg.startTime <= deadline }
            if (filter.isNotEmpty()) {
                val last = filter.last()
                // The last entry still running at the deadline is replaced by a copy marked
                // "Running", leaving the queued entry unchanged. Example with deadline 1000:
                // entries 900–950, 980–1100 and 1100–1200 become 900–950 and a Running 980–1100.
                if (last.endTime > deadline) {
                    val running = MessagePool.copy(last)
                    if (running != null) {
                        running.extra = "Running"
                        filter[filter.lastIndex] = running
                    }
                }
            }
            if (LLog.isDebug()) {
                LLog.v(TAG, "add msg, size: ${filter.size}")
            }
            return filter
        }
    }

    /**
     * The stack tracer is started before the listener is registered, so it is already running when
     * the first onStart reaches it.
     */
    override fun startMonitor() {
        LLog.v(TAG, "Message monitor start")
        stackTracer.start()
        LooperMonitor.register(this)
        MessageUtils.hookActivityThread()
    }

    // Short messages are merged into a single aggregate entry until another entry is enqueued.
    private fun aggregateMessage() {
        // The first short message after any enqueue becomes an AGGREGATE copy and is posted at
        // once. Later ones mutate that same object, so the already-queued entry keeps growing.
        val ai = aggregateInfo
        if (ai == null) {
            val aggregateMessage = MessagePool.copy(currentMessageInfo)
            if (aggregateMessage != null) {
                aggregateMessage.type = MessageType.AGGREGATE
                aggregateInfo = aggregateMessage
                workHandler.post {
                    msgQueue.add(aggregateMessage)
                }
                currentMessageInfo.reset()
            }
            return
        }
        // Example: after a 10 ms entry, merging 15 ms and 5 ms messages gives a wallTime of 30 and
        // raises count by two.
        ai.count++
        ai.wallTime += (currentMessageInfo.wallTime)
        ai.cpuTime += (currentMessageInfo.cpuTime)
        // The aggregate ends where its latest merged message ended.
        ai.endTime = dispatchEndTime
    }

    enum class MessageType {
        NONE,
        AGGREGATE,
        NORMAL,
        FAT,
        IDLE,
        SYSTEM
    }

    /**
     * Receives the stack of each FAT dispatched message, on the monitor's worker thread.
     */
    interface StackTraceCallback {
        fun onStackTrace(stackTrace: String)
    }

    companion object {
        private const val TAG = "LOOPER_MessageMonitor"
    }
}

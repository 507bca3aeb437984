/*
 * Buffers non-business request events in a concurrent queue and uploads them in batches from a
 * background loop that calls the reporter every 10 seconds. track() wraps each event with event
 * params and enqueues it. On each tick the reporter drains the whole queue into one batch. A batch
 * that fails to upload is kept as the reporter's single pending batch and is sent again on later
 * ticks, ahead of queued events, until its retry count runs out.
 */
package foody.vn.deliverynow.report

import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.report.repository.NonBizRequestTrackerRepo
import app.analytics2.EventParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.nonbiz.BatchNonBizReqTrackRequest
import tracking.nonbiz.NonBizReqTrackRequest
import tracking.nonbiz.NonBizRequestActionEvent
import tracking.nonbiz.withRetryCount
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 逻辑：队列 + 定期上报
 *
 * 队列向外提供待上报的数据，由定期上报任务checkingQueue()获取，并发起上报
 * 上报失败时，上报数据由上报器暂存，并在剩余重试次数内重新上报
 */
object NonBizRequestTracker {

    private val reporter: NonBizReqReporter = NonBizReqReporter()

    private val queue: ConcurrentLinkedQueue<NonBizReqTrackRequest> by lazy {
        ConcurrentLinkedQueue()
    }

    init {
        // The loop starts when the object is first initialized, for example on the first track()
        // call, and keeps running for the life of the process.
        initIntervalTask()
    }

    private const val TAG: String = "NonBizRequestTracker"
    private const val PERIOD_TIME_GAP = 10_000L
    private const val RETRY_COUNT_MAX = 3

    private fun checkingQueue(): List<NonBizReqTrackRequest> {
        if (queue.isEmpty()) {
            LogManager.debug(TAG) { "checkingQueue() >>> empty queue, skip." }
            return emptyList()
        }
        val newQueue = ArrayList<NonBizReqTrackRequest>()
        // Polls until the queue is seen empty, so events offered while draining also land in this
        // batch; a null from poll() is skipped.
        while (!queue.isEmpty()) {
            val head = queue.poll()
            if (head != null) {
                newQueue.add(head)
            }
        }

        return newQueue.toList()
    }

    fun track(trackEvent: NonBizRequestActionEvent) {
        // Event params are built when the event is enqueued, not when it is uploaded.
        val request = NonBizReqTrackRequest(EventParams.buildEventParams(), trackEvent)
        queue.offer(request)
    }

    private fun initIntervalTask() {
        val scope = GlobalScope
        scope.launch(AppDispatchers.io()) {
            while (true) {
                reporter.report()
                delay(PERIOD_TIME_GAP)
            }
        }
    }

    class NonBizReqReporter {
        private var pendingBatch: BatchNonBizReqTrackRequest? = null

        fun report() {
            val scope = GlobalScope
            scope.launch(AppDispatchers.computation()) {
                // 优先重试暂存的失败批次；重试次数用尽后丢弃，改为从队列取新数据
                val batch = pendingBatch
                    ?.takeIf {
                        // With RETRY_COUNT_MAX 3, a failed batch is resent as the count goes 3→2,
                        // 2→1, 1→0 and 0→-1, giving four more attempts; once the count is below
                        // zero, takeIf rejects it and the batch is dropped.
                        val retryCount = it.retryCount
                        if (retryCount < 0) {
                            return@takeIf false
                        }
                        it.apply {
                            this.retryCount = retryCount - 1
                        }
                        return@takeIf true
                    }?.also {
                        pendingBatch = null
                    }
                    ?: run {
                        // Clearing here discards an exhausted batch, so the fresh batch from the
                        // queue takes its place in the same tick.
                        pendingBatch = null
                        BatchNonBizReqTrackRequest(checkingQueue())
                            .withRetryCount(retryCount = RETRY_COUNT_MAX)
                    }

                // check valid
                if (batch.events.isEmpty()) {
                    // An empty queue gives an empty batch, which is neither sent nor stored.
                    return@launch
                }

                val isSuccess = NonBizRequestTrackerRepo.report(batch)
                if (!isSuccess) {
                    // Only a failed batch is stored again; after a success pendingBatch stays
                    // null, because it was cleared before sending.
                    pendingBatch = batch
                }
            }
        }
    }

}

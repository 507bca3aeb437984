package com.dalveren.luban.threads.timer

import com.dalveren.luban.base.logger.LLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/*
 * Such as
 *
 *  val resettableTimer = ResettableTimer(
 *      120L,
 *      1000L,
 *      object : TimerListener {
 *          override fun onTick(curTick: Long, sumTick: Long) {
 *          TODO("Not yet implemented")
 *          }
 *
 *          override fun onFinish() {
 *          TODO("Not yet implemented")
 *          }
 *      },
 *      scope
 *  )
 *  resettableTimer.start()
 *  resettableTimer.reset()
 *  resettableTimer.stop()
 */
class ResettableTimer(
    private val count: Long,
    private val countDownInterval: Long,
    private val timerListener: TimerListener,
    private val scope: CoroutineScope
) {

    private var mutex = Mutex()

    private var timerJob: Job? = null

    /**
     * Emits count down to 1, waiting countDownInterval after each tick; for 120 and 1000 that is
     * ticks 120..1 over about 120 seconds. Zero or negative count emits nothing and finishes at
     * once.
     */
    private var tickFlow: Flow<Long> = flow {
        for (tick in count downTo 1) {
            emit(tick)
            delay(countDownInterval)
        }
    }.onCompletion { cause ->
        if (cause == null) {
            timerListener.onFinish()
        } else {
            LLog.instance.logInfo(TAG, "tickProducer cancel or exception , $cause")
        }
    }.onEach { tick ->
        timerListener.onTick(tick, count)
    }.catch { e ->
        LLog.instance.logInfo(TAG, "tickProducer catch exception , $e")
    }

    /**
     * Cancels and waits for the running countdown before launching a fresh one from count, so two
     * never tick together.
     */
    suspend fun reset() {
        mutex.withLock {
            timerJob?.cancelAndJoin()
            timerJob = tickFlow.launchIn(scope)
        }
    }

    /**
     * Cancels and waits for any running countdown before launching a new one, so only one
     * countdown ticks at a time.
     */
    suspend fun start() {
        mutex.withLock {
            timerJob?.cancelAndJoin()
            timerJob = tickFlow.launchIn(scope)
        }
    }

    suspend fun stop() {
        mutex.withLock {
            // Waits for cancellation to finish, so no tick arrives after stop returns.
            timerJob?.cancelAndJoin()
            timerJob = null
        }
    }

    companion object {
        private const val TAG = "ResettableTimer"
    }
}

package com.dalveren.foody.driver.conditiontask.internal.conditions

import com.dalveren.foody.driver.conditiontask.internal.utils.printLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel

abstract class AbsWaitCondition {
  /**
   * Starts paused; awaitUnpaused rechecks the real state before waiting.
   */
  private val paused = AtomicBoolean(true)
  abstract fun isConditionMet(): Boolean
  private val resumeSignal: ResumeSignal = ResumeSignal()

  suspend fun awaitUnpaused() {
    // Reads the condition now so a caller does not wait on a stale flag when it is already met.
    paused.set(!isConditionMet())
    // Loops because a resume may be followed by a pause before this waiter runs.
    while (paused.get()) {
      resumeSignal.await()
    }
    // Passes the wake on so every other waiter also rechecks the flag.
    resumeSignal.signal()
  }

  fun pause() {
    printLog("${javaClass.simpleName} PAUSE")
    paused.set(true)
  }

  fun resume() {
    printLog("${javaClass.simpleName} RESUME")
    paused.set(false)
    resumeSignal.signal()
  }

  /**
   * A conflated channel keeps one pending signal, so a waiter that suspends after a resume still wakes.
   */
  class ResumeSignal(private val channel: Channel<Unit> = Channel(Channel.CONFLATED)) {
    fun signal() { channel.trySend(Unit) }
    suspend fun await() { channel.receive() }
  }
}

/*
 * Keeps a duplicate-free listener list and runs a block against each entry, isolating failures.
 */
package com.dalveren.luban.common.observer

import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.util.concurrent.CopyOnWriteArrayList

open class CallbackObserver<Listener> {

  val listeners: CopyOnWriteArrayList<Listener> by lazy{
    CopyOnWriteArrayList<Listener>()
  }

  fun dispatch(block: (Listener) -> Unit) {
    // The copy-on-write iterator walks a snapshot, so listeners added or removed mid-dispatch only
    // affect later calls.
    listeners.forEach {
      kotlin.runCatching {
        block(it)
      }.onFailure {
        NonFatalExceptionHandler.report(it)
      }
    }
  }

  fun addListener(listener: Listener) {
    listeners.addIfAbsent(listener)
  }

  fun removeListener(listener: Listener) {
    listeners.remove(listener)
  }
}

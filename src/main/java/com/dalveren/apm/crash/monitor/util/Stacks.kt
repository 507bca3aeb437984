/*
 * Gathers stack traces of live threads, turns them into a JSON thread dump that names deadlock
 * partners, and classifies throwables as out-of-memory errors. The object's initializer uses
 * reflection once to read ThreadGroup's systemThreadGroup field. collectThreadStackTraces uses
 * that group when it was found and Thread.getAllStackTraces otherwise. buildThreadDumpJson and
 * getBlockedThreads each take their own snapshot through collectThreadStackTraces, so the blocked
 * list passed to AnrBridge can differ slightly from the threads that get dumped.
 */
package com.dalveren.apm.crash.monitor.util

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.crash.monitor.bridge.AnrBridge
import crash.ThreadStackItem
import threaddump.toJSONObject
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray

object Stacks {

  /**
   * Stays null when the reflective lookup in init fails with one of the caught exceptions, which
   * makes collectThreadStackTraces fall back to all threads.
   */
  private var systemThreadGroup: ThreadGroup? = null

  init {
    try {
      val groupClass = Class.forName("java.lang.ThreadGroup")
      val field = groupClass.getDeclaredField("systemThreadGroup")
      field.isAccessible = true
      systemThreadGroup = field.get(null) as? ThreadGroup
    } catch (e: ClassNotFoundException) {
      ApmLog.e("Stacks", e)
    } catch (e: NoSuchFieldException) {
      ApmLog.e("Stacks", e)
    } catch (e: IllegalAccessException) {
      ApmLog.e("Stacks", e)
    }
  }

  /**
   * Case-sensitive substring test; for example, the message "Failed to allocate a 24 byte
   * allocation" matches.
   */
  private fun matchesOomKeyword(s: String): Boolean {
    return s.contains("allocate") || s.contains("thrown")
  }

  /**
   * Collects the stack traces of the threads in the system thread group,
   * or of all threads when that group is not available.
   */
  @Suppress("DEPRECATION")
  fun collectThreadStackTraces(): Map<Thread, Array<StackTraceElement>> {
    return systemThreadGroup
        ?.let { sysGroup ->
          HashMap<Thread, Array<StackTraceElement>>().apply {
            val activeCount = sysGroup.activeCount()
            ApmLog.info("Stacks", "Active thread count: $activeCount")

            // activeCount is only an estimate and threads can start before enumerate runs, so the
            // array gets 50% extra room; 20 active threads give 30 slots. enumerate fills from the
            // start and leaves unused slots null, hence the filterNotNull below.
            val threads = arrayOfNulls<Thread>(activeCount + activeCount / 2)
            sysGroup.enumerate(threads)

            threads.filterNotNull().forEach { thread ->
              try {
                // Reading a stack can throw; that thread is logged and left out of the map.
                put(thread, thread.stackTrace)
              } catch (t: Throwable) {
                ApmLog.d("Stacks", "Fail threadName:  " + thread.name, t)
              }
            }
          }
        }
        ?: Thread.getAllStackTraces()
  }

  fun buildThreadDumpJson(): JSONArray {
    val threadStackTraces = collectThreadStackTraces()
    val blockedThreads: ArrayList<Thread> = getBlockedThreads()
    val deadLockedMap = AnrBridge.relevanceBlockThreads(blockedThreads)
    return JSONArray().also { jsonArray ->
      threadStackTraces.forEach { (thread, stackTraceElements) ->
        try {
          // Any exception while building one item drops only that thread from the array; the
          // remaining threads are still added.
          jsonArray.put(
              ThreadStackItem().also { item ->
                deadLockedMap.values.firstOrNull { it.thread.id == thread.id }?.let {
                  deadLockedMap[it.blockThreadId]?.let { deadLockedEntry ->
                    item.deadLockedThreadName = deadLockedEntry.thread.name
                  }
                }
                item.threadName = thread.name
                item.threadStatus = thread.state.toString()

                item.apply {
                  var stackTrace = ""
                  // Every frame, including the last, ends with a newline; an empty trace yields an
                  // empty string.
                  stackTraceElements.forEach {
                    stackTrace += it.toString() + "\n"
                  }
                  stackTraceString = stackTrace
                }
              }.toJSONObject())
        } catch (e: Exception) {
        }
      }
    }
  }

  fun getBlockedThreads(): ArrayList<Thread> {
    return ArrayList<Thread>().also { threadsList ->
      collectThreadStackTraces().keys.forEach { item ->
        if (item.state == Thread.State.BLOCKED) {
          threadsList.add(item)
        }
      }
    }
  }

  fun isJavaOutOfMemoryError(tr: Throwable): Boolean {
    // True for an OutOfMemoryError in the chain whose message contains "allocate" or "thrown", or
    // that has no message.
    return isOutOfMemoryError(tr, ::matchesOomKeyword)
  }

  fun isOutOfMemoryError(
      tr: Throwable, withMessage: (String.() -> Boolean)? = null): Boolean {
    var cause: Throwable? = tr
    var loopCount = 0
    // Follows the cause chain for at most 10 levels.
    while (cause != null && loopCount < 10) {
      if (cause is OutOfMemoryError) {
        if (withMessage == null) {
          return true
        }
        // A null message gives null, and null != false holds, so an OutOfMemoryError with no
        // message counts as a match; otherwise the predicate decides.
        if (cause.message?.let(withMessage) != false) {
          return true
        }
      }
      cause = cause.cause
      ++loopCount
    }
    return false
  }
}

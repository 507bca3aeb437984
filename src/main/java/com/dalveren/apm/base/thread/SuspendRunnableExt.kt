/*
 * Runs a SuspendRunnable once, unless it is a Repeatable that is currently repeating.
 */
package com.dalveren.apm.base.thread

import kotlinx.coroutines.delay
import runner.Repeatable
import runner.SuspendRunnable

suspend fun <T : SuspendRunnable> T.runOrRepeat() {
    when {
        this !is Repeatable -> execute()
        isRepeating().not() -> execute()
        else -> {
            if (isImmediate().not()) {
                delay(intervalMillis())
            }

            execute()

            // isRepeating is checked after each delay, so execution can stop up to one interval
            // after it turns false.
            while (true) {
                delay(intervalMillis())
                if (isRepeating()) execute() else break
            }
        }
    }
}

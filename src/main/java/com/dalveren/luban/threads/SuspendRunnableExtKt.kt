/*
 * Runs a SuspendTask once, or in a delayed loop when it is a RepeatableTask whose isRunOnce
 * returns true; each failed run is reported to NonFatalExceptionHandler instead of propagating, so
 * a failing run does not end the loop.
 */
package com.dalveren.luban.threads

import kotlinx.coroutines.delay

suspend fun <T : SuspendTask> T.runOrRepeat() {
    kotlin.runCatching {
        if (this !is RepeatableTask) {
            kotlin.runCatching {
                run()
            }.onFailure {
                NonFatalExceptionHandler.report(it)
            }
            return
        }
        if (!isRunOnce()) {
            kotlin.runCatching {
                run()
            }.onFailure {
                NonFatalExceptionHandler.report(it)
            }
        } else {
            if (!hasDelay()) {
                delay(getDelayMs())
            }
            // The body runs at least once, and isRunOnce is read again after each delay.
            do {
                kotlin.runCatching {
                    run()
                }.onFailure {
                    NonFatalExceptionHandler.report(it)
                }
                delay(getDelayMs())
            } while (isRunOnce())
        }
    }.onFailure {
        NonFatalExceptionHandler.report(it)
    }
}

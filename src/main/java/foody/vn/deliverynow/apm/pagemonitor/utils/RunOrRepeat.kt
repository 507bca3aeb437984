package foody.vn.deliverynow.apm.pagemonitor.utils

import kotlinx.coroutines.delay

/**
 * Runs once. If the receiver is a [RepeatPolicy] that repeats, it keeps running,
 * waiting [RepeatPolicy.getDelay] between runs, while [RepeatPolicy.isRepeating] holds.
 */
suspend fun <T : SuspendRunnable> T.runOrRepeat() {
    if (this !is RepeatPolicy) {
        run()
        return
    }
    if (!isRepeating()) {
        run()
        return
    }

    if (!isImmediate()) {
        delay(getDelay())
    }

    run()

    // isRepeating is checked after each delay, so turning it off stops the loop without one more
    // run.
    while (true) {
        delay(getDelay())
        if (!isRepeating()) {
            break
        }
        run()
    }
}

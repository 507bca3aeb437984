/*
 * Tracks totals, success and failure counts, and the current success or failure streak for a set
 * of requests. Writes go through synchronized methods. Volatile fields let readers see fresh
 * values without taking the lock.
 */
package app.stats

class RequestCounters {
    @Volatile
    var total = 0
        private set

    @Volatile
    var success = 0
        private set

    @Volatile
    var consecutiveSuccess = 0
        private set

    @Volatile
    var fail = 0
        private set

    @Volatile
    var consecutiveFail = 0
        private set

    /**
     * A success bumps the success streak and zeroes the failure streak, and a failure does the
     * reverse. For example, after success, success, failure: total 3, success 2,
     * consecutiveSuccess 0, fail 1, consecutiveFail 1.
     */
    @Synchronized
    fun record(ok: Boolean) {
        total++
        if (ok) {
            success++; consecutiveSuccess++; consecutiveFail = 0
        } else {
            fail++; consecutiveFail++; consecutiveSuccess = 0
        }
    }

    @Synchronized
    fun reset() {
        total = 0
        success = 0
        consecutiveSuccess = 0
        fail = 0
        consecutiveFail = 0
    }

    /**
     * Reads each field separately without the lock, so a concurrent record can leave the printed
     * values briefly out of step.
     */
    override fun toString(): String {
        return "total:$total success:$success consecutiveSuccess:$consecutiveSuccess fail:$fail consecutiveFail:$consecutiveFail"
    }
}

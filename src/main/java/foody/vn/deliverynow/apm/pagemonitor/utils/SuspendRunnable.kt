/*
 * Single suspending entry point that runOrRepeat runs once or repeatedly.
 */
package foody.vn.deliverynow.apm.pagemonitor.utils

interface SuspendRunnable {
    suspend fun run()
}

/*
 * Keeps a heartbeat going on the CoreServer scheduler: first run five seconds after
 * scheduleHeartbeat, then every intervalSeconds, each sending pending data on the current
 * connection.
 */
package app.heartbeat

import com.dalveren.app.network.CoreServer
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object HeartbeatScheduler {

    /**
     * Replaced on every reschedule, so cancelHeartbeat stops the latest pending run.
     */
    var scheduledFuture: Future<*>? = null

    /**
     * Zero or negative disables scheduleHeartbeat; each reschedule rereads it.
     */
    var intervalSeconds = 30L

    fun sendHeartbeat() {
        if (CoreServer.isConnected()) {
            CoreServer.connectionManager().currentConnection()?.sendPending()
        }
    }

    fun scheduleHeartbeat() {
        if (!isEnabled()) {
            return
        }
        val future = CoreServer.scheduler().schedule(HeartbeatTask(), 5, TimeUnit.SECONDS)
        scheduledFuture = future
    }

    fun cancelHeartbeat() {
        scheduledFuture?.takeIf { !it.isCancelled && !it.isDone && it.cancel(true) }
    }

    fun isEnabled(): Boolean {
        return intervalSeconds > 0
    }

    class HeartbeatTask : Runnable {

        override fun run() {
            // When disconnected the task does not reschedule, so the chain stops until
            // scheduleHeartbeat runs again.
            if (CoreServer.isConnected()) {
                sendHeartbeat()
                scheduleHeartbeat()
            }
        }

        private fun scheduleHeartbeat() {
            HeartbeatScheduler.scheduledFuture =
                CoreServer.scheduler().schedule(this, intervalSeconds, TimeUnit.SECONDS)
        }

        private fun sendHeartbeat() {
            CoreServer.connectionManager().currentConnection()?.sendPending()
        }
    }
}

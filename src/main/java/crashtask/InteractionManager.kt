package crashtask

import android.content.Context
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Work that should end before a crashing process is handed to the default handler (a report
 * being written, an upload). awaitInteractions waits for it, at most a few seconds in all; cancel
 * drops it. Nothing in this build registers such work yet.
 */
class InteractionManager(private val context: Context, private val config: CoreConfiguration) {
    private val interactions = CopyOnWriteArrayList<Future<*>>()

    fun awaitInteractions(thread: Thread?) {
        val end = System.currentTimeMillis() + MAX_WAIT_MS
        for (interaction in interactions) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            try {
                interaction.get(left, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                ApmLog.w("InteractionManager", "interaction not finished for ${thread?.name}", e)
            }
        }
        interactions.clear()
    }

    fun cancel() {
        interactions.forEach { it.cancel(true) }
        interactions.clear()
    }

    companion object {
        private const val MAX_WAIT_MS = 3000L
    }
}
